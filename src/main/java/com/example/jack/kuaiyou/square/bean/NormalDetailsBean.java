package com.example.jack.kuaiyou.square.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The counts and pictures of one post (SQUARE_NORMAL_DETAILS); the other fields of the post are
 * read straight from the JSON by the caller.
 */
public class NormalDetailsBean {
    private List<String> imgurl;//图片地址
    private int like_sum;//点赞数
    private int discuss_sum;//评论数
    private int share_sum;//分享数

    /**
     * A missing count gives 0, and a missing "imgurl" array gives an empty list, never null.
     */
    public void pareJSON(JSONObject object){
        this.imgurl = new ArrayList<>();
        JSONArray array = object.optJSONArray("imgurl");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                imgurl.add(array.optString(i));
            }
        }
        this.like_sum = object.optInt("like_sum");
        this.discuss_sum = object.optInt("discuss_sum");
        this.share_sum = object.optInt("share_sum");
    }

    public List<String> getImgurl() {
        return imgurl;
    }

    public int getLike_sum() {
        return like_sum;
    }

    public int getDiscuss_sum() {
        return discuss_sum;
    }

    public int getShare_sum() {
        return share_sum;
    }
}
