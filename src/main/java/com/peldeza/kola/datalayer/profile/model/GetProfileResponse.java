/*
 * Gson model for the get-user response: a top-level "updated" object holds the user record, follow
 * and membership details, a join-request count and a new-voucher count.
 * RemoteProfileManager.getProfile reads Updated, copies userInfo and both counts onto the
 * UserProfile, and caches that profile, so UserInfo objects end up stored inside cached profiles.
 * Fields missing from the JSON keep Java defaults: 0 for int and long fields, and null for
 * Integer, String and object fields.
 */
package com.peldeza.kola.datalayer.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetProfileResponse {

    /**
     * Holds everything the response carries; getUpdated returns null when the key is missing.
     */
    @Expose
    @SerializedName("updated")
    private Updated updated;

    public Updated getUpdated() {
        return updated;
    }

    public void setUpdated(Updated updated) {
        this.updated = updated;
    }

    /**
     * Non-static inner class, so constructing one in Java code requires an enclosing
     * GetProfileResponse instance.
     */
    public class Updated {

        /**
         * The profile itself; getProfile fills its userInfo, joinRequestCount and newVoucherToday
         * from the sibling fields below.
         */
        @Expose
        @SerializedName("user")
        private UserProfile user;

        /**
         * Follow counts, membership and personal details, attached to the user through
         * UserProfile.setUserInfo.
         */
        @Expose
        @SerializedName("userInfo")
        private UserInfo userInfo;

        /**
         * A plain int, so a missing key reads as 0; there is no setter, so only parsing fills it.
         */
        @Expose
        @SerializedName("joinRequestCount")
        private int joinRequestCount;

        /**
         * Also defaults to 0 when absent; getProfile copies it to UserProfile.setNewVoucherToday.
         */
        @Expose
        @SerializedName("newVoucherToday")
        private int newVoucherToday;


        public UserProfile getUser() {
            return user;
        }

        public void setUser(UserProfile user) {
            this.user = user;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public int getJoinRequestCount() {
            return joinRequestCount;
        }

        public int getNewVoucherToday() {
            return newVoucherToday;
        }

        public void setNewVoucherToday(int newVoucherToday) {
            this.newVoucherToday = newVoucherToday;
        }
    }

    /**
     * A second view of the user with follower and following figures, membership data and a mark
     * breakdown. Unlike UserProfile, its totalMark getter has no preference fallback, so a 0 stays
     * 0.
     */
    public class UserInfo implements Serializable {

        @Expose
        @SerializedName("followingCount")
        private int followingCount;

        @Expose
        @SerializedName("followerCount")
        private int followerCount;

        @Expose
        @SerializedName("followingStatus")
        private int followingStatus;

        @Expose
        @SerializedName("followerStatus")
        private int followerStatus;

        /**
         * A primitive int here, whereas UserProfile.id is an Integer that can be null.
         */
        @Expose
        @SerializedName("id")
        private int id;

        @Expose
        @SerializedName("userName")
        private String userName;

        @Expose
        @SerializedName("avatar")
        private String avatar;

        @Expose
        @SerializedName("parentId")
        private int parentId;

        /**
         * Kept apart from UserProfile.totalMark; getProfile stores the user's mark in preferences,
         * not this one.
         */
        @Expose
        @SerializedName("totalMark")
        private int totalMark;

        @Expose
        @SerializedName("totalMarkFromParent")
        private int totalMarkFromParent;

        @Expose
        @SerializedName("totalMarkFromChildren")
        private int totalMarkFromChildren;

        @Expose
        @SerializedName("changedMark")
        private int changedMark;

        @Expose
        @SerializedName("level")
        private int level;

        @Expose
        @SerializedName("childCount")
        private int childCount;

        @Expose
        @SerializedName("provinceId")
        private int provinceId;

        @Expose
        @SerializedName("maritalStatus")
        private int maritalStatus;

        @Expose
        @SerializedName("statusMsg")
        private String statusMsg;

        /**
         * sex, yob and status are Integer, so a missing key stays null rather than 0 and absent
         * can be told apart from zero.
         */
        @Expose
        @SerializedName("sex")
        private Integer sex;

        @Expose
        @SerializedName("yob")
        private Integer yob;

        /**
         * The only long field in UserInfo, so ids beyond the int range fit.
         */
        @Expose
        @SerializedName("membershipId")
        private long membershipId;

        @Expose
        @SerializedName("membershipStatus")
        private int membershipStatus;

        @Expose
        @SerializedName("phoneNumber")
        private String phoneNumber;

        @Expose
        @SerializedName("status")
        private Integer status;

        public long getMembershipId() {
            return membershipId;
        }

        public void setMembershipId(long membershipId) {
            this.membershipId = membershipId;
        }

        public int getMembershipStatus() {
            return membershipStatus;
        }

        public void setMembershipStatus(int membershipStatus) {
            this.membershipStatus = membershipStatus;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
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

        public Integer getYob() {
            return yob;
        }

        public void setYob(Integer yob) {
            this.yob = yob;
        }

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public String getStatusMsg() {
            return statusMsg;
        }

        public void setStatusMsg(String statusMsg) {
            this.statusMsg = statusMsg;
        }

        public int getTotalMark() {
            return totalMark;
        }

        public int getTotalMarkFromParent() {
            return totalMarkFromParent;
        }

        public void setTotalMarkFromParent(int totalMarkFromParent) {
            this.totalMarkFromParent = totalMarkFromParent;
        }

        public int getTotalMarkFromChildren() {
            return totalMarkFromChildren;
        }

        public void setTotalMarkFromChildren(int totalMarkFromChildren) {
            this.totalMarkFromChildren = totalMarkFromChildren;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getChangedMark() {
            return changedMark;
        }

        public void setChangedMark(int changedMark) {
            this.changedMark = changedMark;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getChildCount() {
            return childCount;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public int getFollowingCount() {
            return followingCount;
        }

        public void setFollowingCount(int followingCount) {
            this.followingCount = followingCount;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public void setFollowerCount(int followerCount) {
            this.followerCount = followerCount;
        }

        public int getFollowingStatus() {
            return followingStatus;
        }

        public void setFollowingStatus(int followingStatus) {
            this.followingStatus = followingStatus;
        }

        public int getFollowerStatus() {
            return followerStatus;
        }

        public void setFollowerStatus(int followerStatus) {
            this.followerStatus = followerStatus;
        }

        public void setTotalMark(int totalMark) {
            this.totalMark = totalMark;
        }
    }
}
