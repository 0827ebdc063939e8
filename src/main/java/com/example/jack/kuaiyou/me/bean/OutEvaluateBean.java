package com.example.jack.kuaiyou.me.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One evaluation the user gave: the user's side (avatar, nickname, text, images, grade 1–5) and
 * the evaluated side (left_avatar, left_name, left_remark).
 */
public class OutEvaluateBean {

    private String avatar;
    private String nickname;
    private String createtime;
    private String content;
    private int grade;//5非常好 4很好 3一般 2差评 1极差
    private String left_avatar;//被评价的商家/服务者头像
    private String left_name;
    private String left_remark;
    /**
     * Image urls in the order sent; never null after pareJSON, only possibly empty.
     */
    private List<String> imgurl;

    /**
     * data must not be null. A missing key gives 0 for grade and "" for the text fields.
     */
    public void pareJSON(JSONObject data) {
        avatar = data.optString("avatar");
        nickname = data.optString("nickname");
        createtime = data.optString("createtime");
        content = data.optString("content");
        grade = data.optInt("grade");
        left_avatar = data.optString("left_avatar");
        left_name = data.optString("left_name");
        left_remark = data.optString("left_remark");
        imgurl = new ArrayList<>();
        JSONArray imgArray = data.optJSONArray("imgurl");
        if (imgArray != null) {
            for (int i = 0; i < imgArray.length(); i++) {
                imgurl.add(imgArray.optString(i));
            }
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public int getGrade() {
        return grade;
    }

    public String getLeft_avatar() {
        return left_avatar;
    }

    public String getLeft_name() {
        return left_name;
    }

    public String getLeft_remark() {
        return left_remark;
    }

    public List<String> getImgurl() {
        return imgurl;
    }
}
