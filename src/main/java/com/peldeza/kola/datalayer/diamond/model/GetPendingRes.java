/*
 * Reply that lists pending join requests under result. Each DiamondPending row carries a transient
 * Status, which is never read from or written to JSON and records the answer given on screen.
 */
package com.peldeza.kola.datalayer.diamond.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /diamond/list/pending: users asking to join the user's group.
 */
public class GetPendingRes {
    @Expose
    @SerializedName("result")
    private List<DiamondPending> diamondPending;

    public List<DiamondPending> getDiamondPending() {
        return diamondPending;
    }

    /**
     * Only PENDING is set by default; JOINED and DENIED come from setStatus.
     */
    public enum Status {
        PENDING, JOINED, DENIED
    }

    public static class DiamondPending {
        @Expose
        @SerializedName("id")
        private Long id;
        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("avatar")
        private String avatar;

        /**
         * The answer given on this screen; every request starts pending.
         */
        private transient Status status = Status.PENDING;

        public Long getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public Status getStatus() {
            return status;
        }

        /**
         * Only changes the local row; it sends nothing to the server.
         */
        public void setStatus(Status status) {
            this.status = status;
        }
    }
}
