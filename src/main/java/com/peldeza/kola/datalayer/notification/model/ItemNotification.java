/*
 * Models one notification entry read from JSON, extending BaseNotification so it also carries the
 * type key. Each field is bound to a wire key by @SerializedName and reached through plain
 * accessors. Only getTargetType and getTargetName differ from plain accessors: they supply -1 and
 * an empty string in place of null. The nested enums hold the integer codes, and getTargetType
 * falls back to NotifyTargetType.DEFAULT.
 */
package com.peldeza.kola.datalayer.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The superclass is not Serializable, so Java serialization skips the inherited type field; on
 * restore BaseNotification's no-arg constructor runs and type comes back as -1.
 */
public class ItemNotification extends BaseNotification implements Serializable {
    @Expose
    @SerializedName(value = "dateTime")
    private Integer dateTime;
    @Expose
    @SerializedName(value = "status")
    private Integer status;
    @Expose
    @SerializedName(value = "message")
    private String message;
    @Expose
    @SerializedName(value = "img")
    private String img;
    @Expose
    @SerializedName(value = "targetName")
    private String targetName;

    /**
     * targetLikes, targetReplies and targetComments are primitive ints, so absent keys leave them
     * at 0 rather than null.
     */
    @Expose
    @SerializedName(value = "targetLikes")
    private int targetLikes;

    @Expose
    @SerializedName(value = "targetReplies")
    private int targetReplies;

    @Expose
    @SerializedName(value = "targetComments")
    private int targetComments;

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    @Expose
    @SerializedName(value = "adName")
    private String adName;

    @Expose
    @SerializedName(value = "adId")
    private long adId;

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    @Expose
    @SerializedName(value = "primaryId")
    private long primaryId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Expose
    @SerializedName(value = "id")
    private long id;
    @Expose
    @SerializedName(value = "userId")
    private long userId;
    @Expose
    @SerializedName(value = "targetId")
    private long targetId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }


    /**
     * Writes NotifyTargetType.DEFAULT (-1) into a null field and keeps it. The first call
     * therefore changes the object, and a later serialization sends targetType -1.
     */
    public Integer getTargetType() {
        if(targetType == null) {
            targetType = NotifyTargetType.DEFAULT.getValues();
        }
        return targetType;
    }

    /**
     * Null is accepted here; the next getTargetType call turns it back into -1.
     */
    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    @Expose
    @SerializedName(value = "targetType")
    private Integer targetType;

    public Integer getDateTime() {
        return dateTime;
    }

    public void setDateTime(Integer dateTime) {
        this.dateTime = dateTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTargetName() {
        // Never returns null: a missing name reads as an empty string while the field itself stays
        // null.
        return targetName == null ? "": targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public int getTargetLikes() {
        return targetLikes;
    }

    public void setTargetLikes(int targetLikes) {
        this.targetLikes = targetLikes;
    }

    public int getTargetReplies() {
        return targetReplies;
    }

    public void setTargetReplies(int targetReplies) {
        this.targetReplies = targetReplies;
    }

    public int getTargetComments() {
        return targetComments;
    }

    public void setTargetComments(int targetComments) {
        this.targetComments = targetComments;
    }

    /**
     * Integer codes for what a notification points at, returned by getValues; REPLY gives 2 and
     * DEFAULT gives -1. Declaration order differs from code order, so ordinal() does not match
     * getValues().
     */
    public enum NotifyTargetType {
        COMMENT            (3),
        LIKE               (6),
        FOLLOW_ME          (7),
        REPLY              (2),
        LIKE_COMMENT       (1),
        HOT_NEWS           (4),
        TOP_COUNT_LIKE_COMMENT (5),
        DEFAULT            (-1);

        private final int values;

        NotifyTargetType(int values) {
            this.values = values;
        }

        /**
         * @return the values
         */
        public int getValues() {
            return values;
        }
    }

    /**
     * Read-state codes: UNREAD 0, READ 1, DELETE 2, ALL -1. Here too ordinal() differs, since READ
     * has ordinal 0 but code 1.
     */
    public enum NotifyStatus {
        READ   (1),
        UNREAD (0),
        DELETE (2),
        ALL    (-1);

        private final int values;

        NotifyStatus(int values) {
            this.values = values;
        }

        /**
         * @return the values
         */
        public int getValues() {
            return values;
        }

    }
    @Expose
    @SerializedName(value = "adImg")
    private String adImg;

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }
}
