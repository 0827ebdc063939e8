package com.example.jack.kuaiyou.square.bean;

/**
 * The place picked on the location page: latitude, longitude and the place name, all as text.
 */
public class LocationEventBus {

    public LocationEventBus(String lat, String lon, String address) {
        this.lat = lat;
        this.lon = lon;
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }

    private String lat;//纬度
    private String lon;//经度
    private String address;//地点名称
}
