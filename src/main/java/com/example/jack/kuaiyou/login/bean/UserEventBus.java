/*
 * Holds one user's profile values as a plain mutable object. It is either built empty and filled
 * through setters, or filled at once by the fourteen-argument constructor. Each getter returns the
 * stored field unchanged, and each setter overwrites it with no checks, so null strings and any
 * int value are accepted. Instances share no state with each other.
 */
package com.example.jack.kuaiyou.login.bean;

public class UserEventBus {

    /**
     * Leaves every int field at 0 and every String field null, so a stored 0 cannot be told apart
     * from a value that was never set.
     */
    public UserEventBus() {

    }

    /**
     * Assigns arguments to fields purely by position. Most parameters are adjacent ints, so
     * passing them in the wrong order still compiles; for example, swapping typeId and singleId
     * silently stores each in the other's field.
     */
    public UserEventBus(int userId, String name, String headImg, int typeId, int singleId, int audit, int status, String balance
            , int attentionNum,int plazaNum,int collectNum,int sex,int wxStatus,String wxUrl) {
        this.userId = userId;
        this.name = name;
        this.headImg = headImg;
        this.typeId = typeId;
        this.singleId = singleId;
        this.audit = audit;
        this.status = status;
        this.balance = balance;
        this.attentionNum = attentionNum;
        this.plazaNum = plazaNum;
        this.collectNum = collectNum;
        this.sex = sex;
        this.wxStatus = wxStatus;
        this.wxUrl = wxUrl;
    }

    /**
     * Kept as a String, so this class does no parsing, arithmetic or rounding on it, and callers
     * get back exactly the text they stored.
     */
    private String balance;
    private int attentionNum;
    private int plazaNum;
    private int collectNum;
    private int sex;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public int getPlazaNum() {
        return plazaNum;
    }

    public void setPlazaNum(int plazaNum) {
        this.plazaNum = plazaNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    private int userId;
    private String name;
    private String headImg;
    private int typeId;
    private int singleId;
    private int audit;
    private int status;
    private int wxStatus;
    private String wxUrl;
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getSingleId() {
        return singleId;
    }

    public void setSingleId(int singleId) {
        this.singleId = singleId;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(int wxStatus) {
        this.wxStatus = wxStatus;
    }

    public String getWxUrl() {
        return wxUrl;
    }

    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }
}
