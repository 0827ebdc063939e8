package com.example.jack.kuaiyou.me.bean;

import org.json.JSONObject;

/**
 * One delivery address of the user. Keys match the ones the add/change request sends.
 */
public class AddressBean {

    private int id;
    private String realname;
    private String phone;
    private String address;
    private String details;//详细地址（门牌号）
    private int sex;//1男 2女
    private int status;//1为默认地址
    private boolean checked;

    /**
     * data must not be null. A missing key gives 0 for the ints and "" for the text fields.
     */
    public void pareJSON(JSONObject data) {
        id = data.optInt("id");
        realname = data.optString("realname");
        phone = data.optString("phone");
        address = data.optString("address");
        details = data.optString("details");
        sex = data.optInt("sex");
        status = data.optInt("status");
    }

    public int getId() {
        return id;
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

    public String getDetails() {
        return details;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
