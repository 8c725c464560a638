/*
 * Models a comment on an ad as Gson fills it from JSON, together with its like and reply counts,
 * its author's name, whether the user liked it and its first replies. The counts, name and liked
 * flag can change after loading through their setters. A local send status, not exposed to JSON,
 * follows the comment while it is being posted, and getSendStatus turns a missing value into
 * SENT_SUCCESS.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on an ad, with its first replies. Shaped like ReplyComment.
 */
public class UserComment implements Serializable {

    // Tracks the sending state of this comment
    private SendStatus sendStatus = SendStatus.SENT_SUCCESS;

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("userId")
    private int userId;
    @Expose
    @SerializedName("adId")
    private long adId;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("dateTime")
    private long dateTime;
    @Expose
    @SerializedName("numberOfLikes")
    private int numberOfLikes;
    @Expose
    @SerializedName("numberOfReplies")
    private int numberOfReplies;
    @Expose
    @SerializedName("userName")
    private String userName;
    /**
     * The JSON key hasLiked fills this field, so a reply without that key leaves it false.
     */
    @Expose
    @SerializedName("hasLiked")
    private boolean liked;
    /**
     * Stays null when the reply has no replyComment key; getReplyComment hands out this list
     * itself, not a copy.
     */
    @Expose
    @SerializedName("replyComment")
    private List<ReplyComment> replyComment;

    /**
     * Builds a comment on the client side: likes and replies start at 0, and userName and
     * replyComment stay null until they are set or loaded.
     */
    public UserComment(int id, int userId, long adId, String content, long dateTime) {
        this.id = id;
        this.userId = userId;
        this.adId = adId;
        this.content = content;
        this.dateTime = dateTime;
    }

    /**
     * Gson skips the initializer above (no no-arg constructor), so null reads as SENT_SUCCESS.
     */
    public SendStatus getSendStatus() {
        // Stores the default as well as returning it, so every later read gets the same non-null
        // value.
        if (sendStatus == null) {
            sendStatus = SendStatus.SENT_SUCCESS;
        }
        return sendStatus;
    }

    public void setSendStatus(SendStatus sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public long getDateTime() {
        return dateTime;
    }

    public int getNumberOfLikes() {
        return numberOfLikes;
    }

    public void setNumberOfLikes(int numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    public int getNumberOfReplies() {
        return numberOfReplies;
    }

    public void setNumberOfReplies(int numberOfReplies) {
        this.numberOfReplies = numberOfReplies;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public List<ReplyComment> getReplyComment() {
        return replyComment;
    }

    /**
     * SENT_SUCCESS is the default both from the initializer and from getSendStatus.
     */
    public enum SendStatus {
        SENDING, SENT_ERROR, SENT_SUCCESS
    }
}
