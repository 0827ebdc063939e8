package com.example.jack.kuaiyou.me.bean;

/**
 * Posted by the map location picker with the picked address, its coordinates (as text), the
 * place name and the city. Any of them may be null when nothing was picked.
 */
public class AddresslatlonEventBus {
    private String address;
    private String lat;
    private String lng;
    private String addressName;
    private String city;

    public AddresslatlonEventBus(String address, String lat, String lng, String addressName, String city) {
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.addressName = addressName;
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getCity() {
        return city;
    }
}
