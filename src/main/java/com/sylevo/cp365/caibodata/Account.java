package com.sylevo.cp365.caibodata;

/**
 * The logged-in user as the server sends it and AccountManager keeps it.
 */
public class Account {
    public String userId;
    public String userName;
    public String trueName;
    public String userHeadPicUrl;
    /** "2" once the real-name information is complete. */
    public String userStatus;
    public String mobile;
    private String ableUseFee;

    public String getAbleUseFee() {
        return ableUseFee;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserHeadPicUrl(String userHeadPicUrl) {
        this.userHeadPicUrl = userHeadPicUrl;
    }

    public void setUserTrueName(String trueName) {
        this.trueName = trueName;
    }
}
