/*
 * Holds one comment or reply record taken from a JSON object. pareJSON reads all fifteen keys into
 * the fields of the same name, and the getters and setters then expose each one. Nothing is set at
 * construction, so strings stay null and ints stay 0 until pareJSON or a setter runs. Calling
 * pareJSON again on the same instance overwrites every field.
 */
package com.example.jack.kuaiyou.news.bean;

import org.json.JSONObject;

public class CommentBean {
    private String avatar;
    private String content;//留言内容、回复的内容
    private String createtime;//创建时间(留言时间)
    private String discount_content;//评论回复的留言内容
    private int discount_id;//评论回复的 id
    private String discount_nickname;
    private String discuss;//留言、回复
    private int id;//留言编号、回复编号
    private String imgurl;//图片路径
    private String nickname;
    /**
     * Read from the "parent" key as an int, so it stays 0 when the key is absent and 0 cannot be
     * told apart from a missing value.
     */
    private int parent;
    private int plaza_id;//留言内容的id
    private int status;//状态
    private int transmit_id;
    private int userid;//用户编号


    /**
     * Copies each key with optString or optInt, so a missing or mismatched key never throws: a
     * missing string key gives "" and a missing or non-numeric int key gives 0. For example,
     * {"id":"42","content":"hi"} gives id 42, because optInt converts numeric strings, and content
     * "hi". It leaves parent, plaza_id, status and the other ints at 0. A null jsonObject throws
     * NullPointerException on the first read.
     */
    public void pareJSON(JSONObject jsonObject){
        this.discuss = jsonObject.optString("discuss");
        this.createtime = jsonObject.optString("createtime");
        this.parent = jsonObject.optInt("parent");
        this.id = jsonObject.optInt("id");
        this.nickname = jsonObject.optString("nickname");
        this.avatar = jsonObject.optString("avatar");
        this.plaza_id = jsonObject.optInt("plaza_id");
        this.userid = jsonObject.optInt("userid");
        this.content = jsonObject.optString("content");
        this.imgurl = jsonObject.optString("imgurl");
        this.transmit_id = jsonObject.optInt("transmit_id");
        this.status = jsonObject.optInt("status");
        this.discount_content = jsonObject.optString("discount_content");
        this.discount_id = jsonObject.optInt("discount_id");
        this.discount_nickname = jsonObject.optString("discount_nickname");
    }

    public int getPlaza_id() {
        return plaza_id;
    }

    public void setPlaza_id(int plaza_id) {
        this.plaza_id = plaza_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getDiscuss() {
        return discuss;
    }

    public void setDiscuss(String discuss) {
        this.discuss = discuss;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getParent() {
        return parent;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getTransmit_id() {
        return transmit_id;
    }

    public void setTransmit_id(int transmit_id) {
        this.transmit_id = transmit_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDiscount_content() {
        return discount_content;
    }

    public void setDiscount_content(String discount_content) {
        this.discount_content = discount_content;
    }

    public int getDiscount_id() {
        return discount_id;
    }

    public void setDiscount_id(int discount_id) {
        this.discount_id = discount_id;
    }

    public String getDiscount_nickname() {
        return discount_nickname;
    }

    public void setDiscount_nickname(String discount_nickname) {
        this.discount_nickname = discount_nickname;
    }
}
