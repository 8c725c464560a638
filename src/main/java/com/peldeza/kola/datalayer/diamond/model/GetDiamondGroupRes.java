/*
 * Reply that lists group owners the user may join, one page under result. Each People row can have
 * its joined flag changed locally after a join request.
 */
package com.peldeza.kola.datalayer.diamond.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /diamond/list/availables: groups (their owners) the user may join.
 */
public class GetDiamondGroupRes {
    @Expose
    @SerializedName("result")
    private List<People> people;

    /**
     * Returns null when the reply has no result key.
     */
    public List<People> getPeople() {
        return people;
    }

    public static class People {
        @Expose
        @SerializedName("id")
        private long id;
        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("avatar")
        private String avatar;
        @Expose
        @SerializedName("memberCount")
        private int memberCount;
        @Expose
        @SerializedName("joined")
        private boolean joined;

        public long getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public boolean isJoined() {
            return joined;
        }

        /**
         * Lets the screen mark a row as joined without loading the list again.
         */
        public void setJoined(boolean joined) {
            this.joined = joined;
        }
    }
}
