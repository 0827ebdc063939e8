/*
 * Holds one row of the local friend table: a Long id, an IM user id, a display name and an avatar.
 * The full constructor fills every field at once; the empty one leaves them null so setters can
 * fill them later.
 */
package com.example.jack.kuaiyou.sqlite;

/**
 * 聊过天的好友（userId 存环信 IM id），存在本地数据库表 "FRIEND"（由 greenDao.db.FriendDao 读写）
 */
public class Friend {
    /**
     * Boxed Long rather than long, so a friend not yet stored can carry a null id.
     */
    private Long id;
    private String userId;
    private String userName;
    private String avatar;

    public Friend(Long id, String userId, String userName, String avatar) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
    }

    public Friend() {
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
