/*
 * Reply that lists, under result, the point details of a group's members. Each row gives a
 * member's name, the points and when they were added.
 */
package com.peldeza.kola.datalayer.diamond.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /diamond/list/mark/details.
 */
public class GetRewardDetailRes {
    @Expose
    @SerializedName("result")
    private List<MarkDetail> markDetails;

    /**
     * Returns null when the reply has no result key.
     */
    public List<MarkDetail> getMarkDetails() {
        return markDetails;
    }

    /**
     * Points one member brought the group owner.
     */
    public static class MarkDetail {
        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("mark")
        private int mark;
        @Expose
        @SerializedName("dateAdded")
        private long dateAdded;

        public String getUserName() {
            return userName;
        }

        /**
         * Integer points for this one entry.
         */
        public int getMark() {
            return mark;
        }

        public long getDateAdded() {
            return dateAdded;
        }
    }
}
