package com.example.jack.kuaiyou.square.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One answer of a question (SQUARE_QA_COMMENT_LIST). status picks the row: 1 with pictures, 2 text
 * only.
 */
public class QaCommentBean {
    private int id;//回答编号
    private int uid;//回答用户编号
    private String nickname;//回答用户昵称
    private String avatar;//回答用户头像
    private String content;//回答内容
    private String createtime;//回答时间
    private List<String> imgurl;//图片地址
    private int status;//1 带图片 2 文字
    private int likestatus;//当前用户是否点赞 0 否 1 是
    private int like_sum;//点赞数
    private int discuss_sum;//评论数
    private int share_sum;//分享数

    /**
     * A missing key gives "" for text and 0 for numbers, and a missing "imgurl" array gives an
     * empty list, never null.
     */
    public void pareJSON(JSONObject object){
        this.id = object.optInt("id");
        this.uid = object.optInt("uid");
        this.nickname = object.optString("nickname");
        this.avatar = object.optString("avatar");
        this.content = object.optString("content");
        this.createtime = object.optString("createtime");
        this.imgurl = new ArrayList<>();
        JSONArray array = object.optJSONArray("imgurl");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                imgurl.add(array.optString(i));
            }
        }
        this.status = object.optInt("status");
        this.likestatus = object.optInt("likestatus");
        this.like_sum = object.optInt("like_sum");
        this.discuss_sum = object.optInt("discuss_sum");
        this.share_sum = object.optInt("share_sum");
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

    public List<String> getImgurl() {
        return imgurl;
    }

    public int getStatus() {
        return status;
    }

    public int getLikestatus() {
        return likestatus;
    }

    public void setLikestatus(int likestatus) {
        this.likestatus = likestatus;
    }

    public int getLike_sum() {
        return like_sum;
    }

    public void setLike_sum(int like_sum) {
        this.like_sum = like_sum;
    }

    public int getDiscuss_sum() {
        return discuss_sum;
    }

    public int getShare_sum() {
        return share_sum;
    }
}
