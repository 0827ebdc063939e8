package com.example.jack.kuaiyou.square.bean;

import org.json.JSONObject;

/**
 * One question of the Q&A list. type picks the row: 1 answer with picture, 2 answer without
 * picture, 3 no answer yet.
 */
public class QaBean {
    private int id;//问题编号
    private int uid;//提问用户编号
    private int type;//1 有图回答 2 文字回答 3 暂无回答
    private String content;//问题内容
    private String nickname;//提问用户昵称
    private String avatar;//提问用户头像
    private String answer_name;//回答者昵称
    private String answer_content;//回答内容
    private String answer_img;//回答图片
    private int like_sum;//点赞数
    private int discuss_sum;//回答数

    /**
     * A missing key gives "" for text and 0 for numbers, so a row without "type" gets no layout.
     */
    public void pareJSON(JSONObject object){
        this.id = object.optInt("id");
        this.uid = object.optInt("uid");
        this.type = object.optInt("type");
        this.content = object.optString("content");
        this.nickname = object.optString("nickname");
        this.avatar = object.optString("avatar");
        this.answer_name = object.optString("answer_name");
        this.answer_content = object.optString("answer_content");
        this.answer_img = object.optString("answer_img");
        this.like_sum = object.optInt("like_sum");
        this.discuss_sum = object.optInt("discuss_sum");
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAnswer_name() {
        return answer_name;
    }

    public String getAnswer_content() {
        return answer_content;
    }

    public String getAnswer_img() {
        return answer_img;
    }

    public int getLike_sum() {
        return like_sum;
    }

    public int getDiscuss_sum() {
        return discuss_sum;
    }
}
