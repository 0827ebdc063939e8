package com.example.jack.kuaiyou.me.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One square entry in a user's post or collection list. type: 1 post, 2 post with images,
 * 3 answer, 4 answer with an image (parent is the question's id for answers), 5 question.
 */
public class MeReleaseListBean {

    private int id;
    private int type;
    private int parent;//回答所属问题的id
    private String avatar;
    private String nickname;
    private String content;
    private String answer_content;//回答的问题
    private String createtime;
    private int like_sum;//点赞数
    private int discuss_sum;//评论（回答）数
    private int share_sum;//分享数
    private int likestatus;//1已点赞 0未点赞
    /**
     * Image urls in the order sent; never null after pareJSON, only possibly empty.
     */
    private List<String> imgurl;

    /**
     * data must not be null. A missing key gives 0 for the ints and "" for the text fields.
     */
    public void pareJSON(JSONObject data) {
        id = data.optInt("id");
        type = data.optInt("type");
        parent = data.optInt("parent");
        avatar = data.optString("avatar");
        nickname = data.optString("nickname");
        content = data.optString("content");
        answer_content = data.optString("answer_content");
        createtime = data.optString("createtime");
        like_sum = data.optInt("like_sum");
        discuss_sum = data.optInt("discuss_sum");
        share_sum = data.optInt("share_sum");
        likestatus = data.optInt("likestatus");
        imgurl = new ArrayList<>();
        JSONArray imgArray = data.optJSONArray("imgurl");
        if (imgArray != null) {
            for (int i = 0; i < imgArray.length(); i++) {
                imgurl.add(imgArray.optString(i));
            }
        }
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getParent() {
        return parent;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getAnswer_content() {
        return answer_content;
    }

    public String getCreatetime() {
        return createtime;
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

    public int getLikestatus() {
        return likestatus;
    }

    public List<String> getImgurl() {
        return imgurl;
    }
}
