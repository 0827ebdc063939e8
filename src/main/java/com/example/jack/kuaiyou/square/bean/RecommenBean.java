package com.example.jack.kuaiyou.square.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One post of a square tab (SQUARE_TYPE_LIST). status picks the row: 1 article, 2 article with
 * pictures, 3 question.
 */
public class RecommenBean {
    private int id;//帖子编号
    private int uid;//发布用户编号
    private String nickname;//发布用户昵称
    private String avatar;//发布用户头像
    private String typename;//分类名称
    private String content;//帖子内容
    private String createtime;//发布时间
    private List<String> imgurl;//图片地址
    private int status;//1 文章 2 带图片 3 问答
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
        this.typename = object.optString("typename");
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

    public String getTypename() {
        return typename;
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
