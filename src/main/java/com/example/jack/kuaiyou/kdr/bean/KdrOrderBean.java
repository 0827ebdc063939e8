package com.example.jack.kuaiyou.kdr.bean;

import org.json.JSONObject;

/**
 * One garbage pickup order. status: 0 待接单, 1 待完成, 2 等待用户确认, 3 用户已确认.
 */
public class KdrOrderBean {

    private int id;
    private String createtime;
    private String realname;
    private String phone;
    private String address;
    private String village;
    private String details;
    private int status;

    /**
     * data must not be null. A missing key gives 0 for the ints and "" for the text fields.
     */
    public void pareJSON(JSONObject data) {
        id = data.optInt("id");
        createtime = data.optString("createtime");
        realname = data.optString("realname");
        phone = data.optString("phone");
        address = data.optString("address");
        village = data.optString("village");
        details = data.optString("details");
        status = data.optInt("status");
    }

    public int getId() {
        return id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getVillage() {
        return village;
    }

    public String getDetails() {
        return details;
    }

    public int getStatus() {
        return status;
    }
}
