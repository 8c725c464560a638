/*
 * Search response that Gson fills with a list of SocialSearchModel entries from "result" plus an
 * "updated" object. Each entry maps one user record and adds a client-side selection flag. Several
 * getters replace a missing value with a default and store it back in the field, so reading an
 * entry can change it. equals and hashCode both rely on id and the raw userName, so both must be
 * non-null once entries go into sets or maps.
 */
package com.peldeza.kola.datalayer.socialnetwork.model;

import com.peldeza.kola.util.YoutubeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchRes {
    @Expose
    @SerializedName("updated")
    private Updated updated;
    /**
     * Starts null and stays null when the JSON has no "result" key.
     */
    @Expose
    @SerializedName("result")
    private List<SocialSearchModel> result = null;

    public List<SocialSearchModel> getResult() {
        return result;
    }

    public void setResult(List<SocialSearchModel> result) {
        this.result = result;
    }

    public Updated getUpdated() {
        return updated;
    }

    public void setUpdated(Updated updated) {
        this.updated = updated;
    }

    /**
     * Inner class with no fields, so only the presence of an "updated" object is kept, none of its
     * contents.
     */
    public class Updated {

    }

    /**
     * Static nested class, so Gson can build it through the no-argument constructor without an
     * enclosing SearchRes instance.
     */
    public static class SocialSearchModel {

        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("followingStatus")
        private Integer followingStatus;
        @Expose
        @SerializedName("followerCount")
        private Integer followerCount;
        @Expose
        @SerializedName("followingCount")
        private Integer followingCount;
        @Expose
        @SerializedName("dateAdded")
        private Integer dateAdded;
        @Expose
        @SerializedName("totalMark")
        private Integer totalMark;
        @Expose
        @SerializedName("totalMarkFromChildren")
        private Integer totalMarkFromChildren;
        @Expose
        @SerializedName("totalMarkFromParent")
        private Integer totalMarkFromParent;
        @Expose
        @SerializedName("parentId")
        private Integer parentId;
        @Expose
        @SerializedName("childCount")
        private Integer childCount;
        @Expose
        @SerializedName("level")
        private Integer level;
        @Expose
        @SerializedName("changedMark")
        private Integer changedMark;
        @Expose
        @SerializedName("avatar")
        private String avatar;
        @Expose
        @SerializedName("followerStatus")
        private Integer followerStatus;

        private boolean isSelected;

        public SocialSearchModel() {
        }

        /**
         * Builds an entry from a name alone, with id set to -1 and every other field null; since
         * id and userName are set, equals and hashCode work on it.
         */
        public SocialSearchModel(String userName) {
            this.id = -1;
            this.userName = userName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getUserName() {
            String[] items = userName.split("@");
            return items[0];
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Swaps a missing avatar for YoutubeUtils.placeholder and keeps it in the field, so later
         * reads and any re-serialization see the placeholder rather than null.
         */
        public String getAvatar() {
            if (avatar == null)
                avatar = YoutubeUtils.placeholder;
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Integer getChangedMark() {
            return changedMark;
        }

        public void setChangedMark(Integer changedMark) {
            this.changedMark = changedMark;
        }

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public Integer getChildCount() {
            return childCount;
        }

        public void setChildCount(Integer childCount) {
            this.childCount = childCount;
        }

        public Integer getParentId() {
            return parentId;
        }

        public void setParentId(Integer parentId) {
            this.parentId = parentId;
        }

        public Integer getTotalMarkFromParent() {
            return totalMarkFromParent;
        }

        public void setTotalMarkFromParent(Integer totalMarkFromParent) {
            this.totalMarkFromParent = totalMarkFromParent;
        }

        public Integer getTotalMarkFromChildren() {
            return totalMarkFromChildren;
        }

        public void setTotalMarkFromChildren(Integer totalMarkFromChildren) {
            this.totalMarkFromChildren = totalMarkFromChildren;
        }

        public Integer getTotalMark() {
            return totalMark;
        }

        public void setTotalMark(Integer totalMark) {
            this.totalMark = totalMark;
        }

        public Integer getDateAdded() {
            return dateAdded;
        }

        public void setDateAdded(Integer dateAdded) {
            this.dateAdded = dateAdded;
        }

        public Integer getFollowingCount() {
            return followingCount;
        }

        public void setFollowingCount(Integer followingCount) {
            this.followingCount = followingCount;
        }

        /**
         * A missing count becomes 0 and is written back, so this never returns null.
         */
        public Integer getFollowerCount() {
            if (followerCount == null) {
                followerCount = 0;
            }
            return followerCount;
        }

        public void setFollowerCount(Integer followerCount) {
            this.followerCount = followerCount;
        }

        /**
         * A missing status becomes FOLLOW_NOTHING (0) and is stored, so this never returns null;
         * getFollowerStatus below does the same for its field.
         */
        public Integer getFollowingStatus() {
            if (followingStatus == null) {
                followingStatus = FOLLOW_NOTHING;
            }
            return followingStatus;
        }

        public void setFollowingStatus(Integer followingStatus) {
            this.followingStatus = followingStatus;
        }

        public Integer getFollowerStatus() {
            if (this.followerStatus == null) {
                followerStatus = FOLLOW_NOTHING;
            }
            return followerStatus;
        }

        public void setFollowerStatus(Integer followerStatus) {
            this.followerStatus = followerStatus;
        }

        /**
         * Entries are equal only when they have the exact same class, equal id and equal raw
         * userName, the full string rather than what getUserName returns; a null id or userName on
         * the receiving object throws NullPointerException.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SocialSearchModel that = (SocialSearchModel) o;

            if (!id.equals(that.id)) return false;
            return userName.equals(that.userName);

        }

        /**
         * Uses the same two fields as equals so equal entries hash alike; for id 5 and userName
         * "a" (hash 97) the result is 31 * 5 + 97 = 252.
         */
        @Override
        public int hashCode() {
            int result = id.hashCode();
            result = 31 * result + userName.hashCode();
            return result;
        }

        /**
         * FOLLOW_NOTHING is what the two status getters return for a missing status; the values 0,
         * 2 and 3 match GetListFollowReq's STATUS_NOTHING, STATUS_ACCEPTED and STATUS_BLOCK.
         */
        public static final int FOLLOW_NOTHING = 0;
        public static final int FOLLOWING = 2;
        public static final int FOLLOW_BLOCKED = 3;

    }
}
