package com.example.jack.kuaiyou.kdr.bean;

import org.json.JSONObject;

/**
 * One garbage pickup address of the user. Keys match the ones the add/change request sends.
 */
public class KdrAddressBean {

    private int id;
    private String realname;
    private String phone;
    private String address;
    private String village;//小区
    private String details;//详细地址
    private String province;
    private String city;
    private String county;
    /**
     * Coordinates stay as the strings that were sent.
     */
    private String latitude;
    private String longitude;
    private int elevator;//1电梯房 2楼梯房
    private int floor;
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
        village = data.optString("village");
        details = data.optString("details");
        province = data.optString("province");
        city = data.optString("city");
        county = data.optString("county");
        latitude = data.optString("latitude");
        longitude = data.optString("longitude");
        elevator = data.optInt("elevator");
        floor = data.optInt("floor");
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

    public String getVillage() {
        return village;
    }

    public String getDetails() {
        return details;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getElevator() {
        return elevator;
    }

    public int getFloor() {
        return floor;
    }

    public int getStatus() {
        return status;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
