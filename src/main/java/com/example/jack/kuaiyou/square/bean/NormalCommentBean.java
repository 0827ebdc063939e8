package com.example.jack.kuaiyou.square.bean;

import org.json.JSONObject;

/**
 * One comment of a post (SQUARE_COMMENT_LIST). pnickname is the name of the user replied to, empty
 * for a plain comment.
 */
public class NormalCommentBean {
    private int id;//评论编号
    private int uid;//评论用户编号
    private String nickname;//评论用户昵称
    private String avatar;//评论用户头像
    private String content;//评论内容
    private String createtime;//评论时间
    private String pnickname;//被回复用户昵称
    private int like_sum;//点赞数
    private int status;//当前用户是否点赞 0 否 1 是

    /**
     * A missing key gives "" for text and 0 for numbers.
     */
    public void pareJSON(JSONObject object){
        this.id = object.optInt("id");
        this.uid = object.optInt("uid");
        this.nickname = object.optString("nickname");
        this.avatar = object.optString("avatar");
        this.content = object.optString("content");
        this.createtime = object.optString("createtime");
        this.pnickname = object.optString("pnickname");
        this.like_sum = object.optInt("like_sum");
        this.status = object.optInt("status");
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPnickname() {
        return pnickname;
    }

    public int getLike_sum() {
        return like_sum;
    }

    public void setLike_sum(int like_sum) {
        this.like_sum = like_sum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
