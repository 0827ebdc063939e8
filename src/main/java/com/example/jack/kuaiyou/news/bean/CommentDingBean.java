package com.example.jack.kuaiyou.news.bean;

import org.json.JSONObject;

/**
 * One row of the liked-comment list of NEWS_DING_LIST: someone liked a comment of the user.
 * Filled by pareJSON from one list object.
 */
public class CommentDingBean {
    private String avatar;//点赞用户头像
    private String nickname;//点赞用户昵称
    private int status;//是否已关注该用户 0 未关注 1 已关注
    private String createtime;//点赞时间
    private String imgurl;//话题图片
    private String content;//话题内容
    private int userid;//点赞用户编号
    private String discusscontent;//被点赞的评论内容

    /**
     * A missing key gives "" for text and 0 for numbers, and a null argument throws
     * NullPointerException.
     */
    public void pareJSON(JSONObject jsonObject){
        this.avatar = jsonObject.optString("avatar");
        this.nickname = jsonObject.optString("nickname");
        this.status = jsonObject.optInt("status");
        this.createtime = jsonObject.optString("createtime");
        this.imgurl = jsonObject.optString("imgurl");
        this.content = jsonObject.optString("content");
        this.userid = jsonObject.optInt("userid");
        this.discusscontent = jsonObject.optString("discusscontent");
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getContent() {
        return content;
    }

    public int getUserid() {
        return userid;
    }

    public String getDiscusscontent() {
        return discusscontent;
    }
}
