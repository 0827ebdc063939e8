/*
 * Holds one row of the local user table with the same four fields as Friend: a Long id, user id,
 * name and avatar. It can be built whole or left empty and filled through setters.
 */
package com.example.jack.kuaiyou.sqlite;

/**
 * 登录过的用户，存在本地数据库表 "USER"（由 greenDao.db.UserDao 读写）
 */
public class User {
    /**
     * Boxed Long, so a user not yet stored can carry a null id.
     */
    private Long id;
    private String userId;
    private String userName;
    private String avatar;

    public User(Long id, String userId, String userName, String avatar) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
    }

    public User() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
