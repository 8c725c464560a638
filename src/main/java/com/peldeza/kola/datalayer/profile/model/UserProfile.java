/*
 * Serializable user record parsed by Gson from the get-user response and cached as JSON by
 * RemoteProfileManager. Besides the mapped fields, it carries three unannotated values, userInfo,
 * joinRequestCount and newVoucherToday, which getProfile copies from the response wrapper. Two
 * getters change what they return: getUserName cuts the name at the first "@", and getTotalMark
 * falls back to a preference value when the field is 0.
 */
package com.peldeza.kola.datalayer.profile.model;

import com.peldeza.kola.util.PrefsHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {


    /**
     * An Integer, so a profile without an id holds null.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Unannotated; RemoteProfileManager.getProfile sets these three from the response wrapper, and
     * the default Gson used by cacheProfile stores them with the rest.
     */
    private int joinRequestCount;
    private int newVoucherToday;
    private GetProfileResponse.UserInfo userInfo;

    @Expose
    @SerializedName("userName")
    private String userName;

    @Expose
    @SerializedName("createdAt")
    private Integer createdAt;

    @Expose
    @SerializedName("loginedAt")
    private Integer loginedAt;

    @Expose
    @SerializedName("mgmPoint")
    private int mgmPoint;

    @Expose
    @SerializedName("sex")
    private Integer sex;

    @Expose
    @SerializedName("yob")
    private Integer yob;

    @Expose
    @SerializedName("totalMark")
    private int totalMark;

    @Expose
    @SerializedName("provinceId")
    private int provinceId;

    @Expose
    @SerializedName("maritalStatus")
    private int maritalStatus;

    @Expose
    @SerializedName("activated")
    private Integer activated;

    @Expose
    @SerializedName("newUser")
    private boolean newUser;

    /**
     * The JSON key is "referralCode", while the Java name and accessors use mgmCode.
     */
    @Expose
    @SerializedName("referralCode")
    private String mgmCode;

    public int getMgmPoint(){
        return mgmPoint;
    }

    public void setMgmPoint(int mgmPoint) {
        this.mgmPoint = mgmPoint;
    }

    public int getNewVoucherToday() {
        return newVoucherToday;
    }

    public void setNewVoucherToday(int newVoucherToday) {
        this.newVoucherToday = newVoucherToday;
    }

    public int getJoinRequestCount() {
        return joinRequestCount;
    }

    public void setJoinRequestCount(int joinRequestCount) {
        this.joinRequestCount = joinRequestCount;
    }

    public GetProfileResponse.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(GetProfileResponse.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns the text before the first "@", or the whole name if there is none: "ana@host" gives
     * "ana", and "ana" gives "ana". userName must be non-null.
     */
    public String getUserName() {
        return userName.split("@")[0];
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Integer createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getLoginedAt() {
        return loginedAt;
    }

    public void setLoginedAt(Integer loginedAt) {
        this.loginedAt = loginedAt;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getYob() {
        return yob;
    }

    public void setYob(Integer yob) {
        this.yob = yob;
    }

    public int getTotalMark() {
        // Fall back to the last stored point count when none is set
        if(totalMark==0){
            // The stored long is cast to int and written back into the field, so later calls skip
            // the lookup. For example, a field of 0 and a stored 250 returns 250 and leaves
            // totalMark at 250, while a stored 0 keeps it at 0.
            totalMark = (int)PrefsHelper.getLong("PREF_LAST_USER_POINT",0L);
        }
        return totalMark;
    }

    public void setTotalMark(int totalMark) {
        this.totalMark = totalMark;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public Integer getActivated() {
        return activated;
    }

    public void setActivated(Integer activated) {
        this.activated = activated;
    }

    public String getMgmCode() {
        return mgmCode;
    }

    public void setMgmCode(String mgmCode) {
        this.mgmCode = mgmCode;
    }
}
