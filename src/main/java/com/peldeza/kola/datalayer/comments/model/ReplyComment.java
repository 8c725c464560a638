/*
 * Holds one reply to a comment as the server sends it, plus a client-side send state. The
 * annotated fields map JSON keys onto Java names, such as hasLiked onto liked. sendStatus carries
 * no annotation and defaults to SENT_SUCCESS, so a reply read from the server counts as sent, and
 * a reply built locally can be switched to SENDING or SENT_ERROR with setSendStatus.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReplyComment {

    // Tracks the sending state of this reply
    private SendStatus sendStatus = SendStatus.SENT_SUCCESS;

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("userId")
    private int userId;
    @Expose
    @SerializedName("userCommentId")
    private int userCommentId;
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
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("userName")
    private String userName;

    @Expose
    @SerializedName("hasLiked")
    private boolean liked;

    public String getUserName() {
        // Falls back to the reply's own id, not userId, when no name was received; e.g. id 42 with
        // a null userName gives "42".
        return userName == null? String.valueOf(id) : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    /**
     * Sets only the five core fields; numberOfLikes and status start at 0, liked at false and
     * userName at null, so getUserName shows the id until a name is set.
     */
    public ReplyComment(int id, int userId, int userCommentId, String content, long dateTime) {
        this.id = id;
        this.userId = userId;
        this.userCommentId = userCommentId;
        this.content = content;
        this.dateTime = dateTime;
    }

    /**
     * Re-applies the default lazily: an instance created without running field initializers, as
     * Gson can do for a class with no no-arg constructor, has a null sendStatus, and this getter
     * then stores and returns SENT_SUCCESS.
     */
    public SendStatus getSendStatus() {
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

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserCommentId() {
        return userCommentId;
    }

    public void setUserCommentId(int userCommentId) {
        this.userCommentId = userCommentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNumberOfLikes() {
        return numberOfLikes;
    }

    public void setNumberOfLikes(int numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    public long getDateTime() {
        return dateTime;
    }

    /**
     * Widens the int to the long field; both setDateTime overloads store the same value, and an
     * int argument selects this one.
     */
    public void setDateTime(int dateTime) {
        this.dateTime = dateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public enum SendStatus {
        SENDING, SENT_ERROR, SENT_SUCCESS
    }
}
