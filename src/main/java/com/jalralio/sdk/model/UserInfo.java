package com.jalralio.sdk.model;

/**
 * A login answer: the user's fields, and whether the user is to be reminded to bind a phone.
 */
public class UserInfo {
    private String uid;
    private String account;
    private String password;
    private String sessionid;
    private String sessiontime;
    private String istemp;
    /**
     * False when the answer leaves it out.
     */
    private boolean remind;

    public boolean isRemind() {
        return remind;
    }

    /**
     * Builds a new entity on each call.
     */
    public UserEntity getUserEntity() {
        UserEntity user = new UserEntity();
        user.setUid(uid);
        user.setAccount(account);
        user.setPassword(password);
        user.setSessionid(sessionid);
        user.setSessiontime(sessiontime);
        user.setIstemp(istemp);
        return user;
    }
}
