package com.example.jack.kuaiyou.kdr.bean;

/**
 * Posted when the user picks another address for a garbage pickup order. address is the full
 * text to show; elevator is 1 for 电梯房 and 2 for 楼梯房.
 */
public class KdrChangeAddressEventBus {

    private int addressId;
    private String village;
    private String address;
    private int elevator;
    private int floor;

    public KdrChangeAddressEventBus(int addressId, String village, String address, int elevator, int floor) {
        this.addressId = addressId;
        this.village = village;
        this.address = address;
        this.elevator = elevator;
        this.floor = floor;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getVillage() {
        return village;
    }

    public String getAddress() {
        return address;
    }

    public int getElevator() {
        return elevator;
    }

    public int getFloor() {
        return floor;
    }
}
