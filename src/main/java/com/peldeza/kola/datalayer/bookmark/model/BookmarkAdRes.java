/*
 * Gson model of the saved-ads list response, which BookmarkRepository.getBookmarks unwraps so
 * callers receive only the result list. Each @SerializedName key maps one JSON property to a
 * field, and the nested BookmarkAd holds one saved entry with its counts, flags and ids. All
 * server-backed fields use wrapper types, so a key missing from the JSON stays null rather than
 * becoming 0 or false. BookmarkAd also carries one client-side field, vimeoThumbStatus, which has
 * no JSON key and changes only through its setter.
 */
package com.peldeza.kola.datalayer.bookmark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookmarkAdRes {
    /**
     * Stays null when the JSON has no result key, because Gson assigns only the fields present in
     * the input; getBookmarks then hands that null straight to its caller.
     */
    @SerializedName("result")
    @Expose
    private List<BookmarkAdRes.BookmarkAd> result = null;
    /**
     * Parsed into the empty Updated class, so whatever object the server sends under this key is
     * accepted, but none of its content is kept.
     */
    @SerializedName("updated")
    @Expose
    private BookmarkAdRes.Updated updated;

    /**
     * Returns the empty Updated placeholder, or null when the response had no updated key; it
     * exposes no data either way.
     */
    public BookmarkAdRes.Updated getUpdated() {
        return updated;
    }

    public void setUpdated(BookmarkAdRes.Updated updated) {
        this.updated = updated;
    }

    public List<BookmarkAdRes.BookmarkAd> getResult() {
        return result;
    }

    public void setResult(List<BookmarkAdRes.BookmarkAd> result) {
        this.result = result;
    }

    public static class Updated {
    }

    /**
     * One saved entry as the server describes it. Gson creates instances through the implicit
     * no-arg constructor, so field initializers such as the vimeoThumbStatus default run before
     * the JSON values are filled in.
     */
    public static class BookmarkAd {
        /**
         * Stored as an Integer, while deleteBookmark and saveBookmark take a long. Passing getId()
         * to them unboxes first and then widens, so it throws NullPointerException if the id key
         * was absent.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("type")
        @Expose
        private Integer type;
        @SerializedName("actionType")
        @Expose
        private Integer actionType;
        @SerializedName("leftQty")
        @Expose
        private Integer leftQty;
        @SerializedName("rightQty")
        @Expose
        private Integer rightQty;
        @SerializedName("img")
        @Expose
        private String img;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("status")
        @Expose
        private Integer status;
        @SerializedName("groupId")
        @Expose
        private Integer groupId;
        @SerializedName("unlockRewardTime")
        @Expose
        private Integer unlockRewardTime;
        @SerializedName("interactRewardTime")
        @Expose
        private Integer interactRewardTime;
        /**
         * Boolean flags like this one are tri-state: true, false, or null when the server omits
         * the key. Unboxing them without a null check can throw.
         */
        @SerializedName("shareable")
        @Expose
        private Boolean shareable;
        @SerializedName("newContent")
        @Expose
        private Boolean newContent;
        @SerializedName("createDate")
        @Expose
        private Integer createDate;
        @SerializedName("maxFreq")
        @Expose
        private Integer maxFreq;
        @SerializedName("maxFreqDaily")
        @Expose
        private Integer maxFreqDaily;
        @SerializedName("endDate")
        @Expose
        private Integer endDate;

        /**
         * Counts are stored exactly as received; nothing here keeps numberOfLikes consistent with
         * hasLiked, or numberOfComments consistent with hasComment.
         */
        @SerializedName("numberOfLikes")
        @Expose
        private Integer numberOfLikes;

        @SerializedName("hasLiked")
        @Expose
        private Boolean hasLiked;

        @SerializedName("hasComment")
        @Expose
        private Boolean hasComment;

        @SerializedName("numberOfComments")
        @Expose
        private Integer numberOfComments;

        /**
         * Holds the server's value at the time the list was fetched; it changes afterwards only if
         * a caller uses setSaved.
         */
        @SerializedName("saved")
        @Expose
        private Boolean saved;

        @SerializedName("hobbyId")
        @Expose
        private Integer hobbyId;

        @SerializedName("userIdOfCmTop")
        @Expose
        private Integer userIdOfCmTop;

        @SerializedName("remarketting")
        @Expose
        private Integer remarketting;

        @SerializedName("url")
        @Expose
        private String url;
        private VimeoThumbStatus vimeoThumbStatus = VimeoThumbStatus.NONE;

        public VimeoThumbStatus getVimeoThumbStatus() {
            return vimeoThumbStatus;
        }

        /**
         * The model enforces no order between NONE, LOADING and LOADED, so any transition is
         * accepted, including a move back to NONE.
         */
        public void setVimeoThumbStatus(VimeoThumbStatus vimeoThumbStatus) {
            this.vimeoThumbStatus = vimeoThumbStatus;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getActionType() {
            return actionType;
        }

        public void setActionType(Integer actionType) {
            this.actionType = actionType;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public Integer getLeftQty() {
            return leftQty;
        }

        public void setLeftQty(Integer leftQty) {
            this.leftQty = leftQty;
        }

        public Integer getRightQty() {
            return rightQty;
        }

        public void setRightQty(Integer rightQty) {
            this.rightQty = rightQty;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getGroupId() {
            return groupId;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public Integer getUnlockRewardTime() {
            return unlockRewardTime;
        }

        public void setUnlockRewardTime(Integer unlockRewardTime) {
            this.unlockRewardTime = unlockRewardTime;
        }

        public Integer getInteractRewardTime() {
            return interactRewardTime;
        }

        public void setInteractRewardTime(Integer interactRewardTime) {
            this.interactRewardTime = interactRewardTime;
        }

        public Boolean getShareable() {
            return shareable;
        }

        public void setShareable(Boolean shareable) {
            this.shareable = shareable;
        }

        public Boolean getNewContent() {
            return newContent;
        }

        public void setNewContent(Boolean newContent) {
            this.newContent = newContent;
        }

        public Integer getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Integer createDate) {
            this.createDate = createDate;
        }

        public Integer getMaxFreq() {
            return maxFreq;
        }

        public void setMaxFreq(Integer maxFreq) {
            this.maxFreq = maxFreq;
        }

        public Integer getMaxFreqDaily() {
            return maxFreqDaily;
        }

        public void setMaxFreqDaily(Integer maxFreqDaily) {
            this.maxFreqDaily = maxFreqDaily;
        }

        public Integer getEndDate() {
            return endDate;
        }

        public void setEndDate(Integer endDate) {
            this.endDate = endDate;
        }

        public Integer getNumberOfLikes() {
            return numberOfLikes;
        }

        public void setNumberOfLikes(Integer numberOfLikes) {
            this.numberOfLikes = numberOfLikes;
        }

        public Integer getNumberOfComments() {
            return numberOfComments;
        }

        public void setNumberOfComments(Integer numberOfComments) {
            this.numberOfComments = numberOfComments;
        }

        public Boolean getHasLiked() {
            return hasLiked;
        }

        public void setHasLiked(Boolean hasLiked) {
            this.hasLiked = hasLiked;
        }

        public Boolean getHasComment() {
            return hasComment;
        }

        public void setHasComment(Boolean hasComment) {
            this.hasComment = hasComment;
        }

        /**
         * Returns a Boolean, so a check like if (ad.getSaved()) throws NullPointerException when
         * the response had no saved key.
         */
        public Boolean getSaved() {
            return saved;
        }

        public void setSaved(Boolean saved) {
            this.saved = saved;
        }

        public Integer getHobbyId() {
            return hobbyId;
        }

        public void setHobbyId(Integer hobbyId) {
            this.hobbyId = hobbyId;
        }

        public Integer getUserIdOfCmTop() {
            return userIdOfCmTop;
        }

        public void setUserIdOfCmTop(Integer userIdOfCmTop) {
            this.userIdOfCmTop = userIdOfCmTop;
        }

        public Integer getRemarketting() {
            return remarketting;
        }

        public void setRemarketting(Integer remarketting) {
            this.remarketting = remarketting;
        }

        /**
         * Its constants carry no data and no JSON names; they are only ever assigned locally
         * through setVimeoThumbStatus.
         */
        public enum VimeoThumbStatus {
            NONE, LOADING, LOADED
        }
    }
}
