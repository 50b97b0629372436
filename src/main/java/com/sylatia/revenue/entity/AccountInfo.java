/*
 * Mutable holder for one account's details, whose getters and setters store and return each field
 * unchanged. The one piece of logic is getDisplayTitle, which picks a label from three of those
 * fields.
 */
package com.sylatia.revenue.entity;

public class AccountInfo {

    private boolean isCurrent;
    private String userName;
    private int userId;
    private String phone;
    private String authCode;
    private String loginWay;
    private long lastActiveTime;
    private String companyName;

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns userName when it is non-null and non-empty, else companyName under the same test,
     * else phone, so the result is never null. For example, userName "" with companyName "X" gives
     * "X", and all three null gives "".
     */
    public String getDisplayTitle() {
        if (userName != null && userName.length() > 0) {
            return userName;
        }
        if (companyName != null && companyName.length() > 0) {
            return companyName;
        }
        return phone == null ? "":phone;
    }
}
