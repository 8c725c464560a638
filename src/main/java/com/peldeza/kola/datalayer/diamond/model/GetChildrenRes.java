/*
 * Reply that holds one page of group members under the key result. Each DiamondChildren row also
 * has a local header title, which the screen fills on rows it inserts itself.
 */
package com.peldeza.kola.datalayer.diamond.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /diamond/list/children: the members of the user's group.
 */
public class GetChildrenRes {
    @Expose
    @SerializedName("result")
    private List<DiamondChildren> children;

    /**
     * Returns null when the reply has no result key.
     */
    public List<DiamondChildren> getChidren() {
        return children;
    }

    public static class DiamondChildren {
        @Expose
        @SerializedName("id")
        private long id;
        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("avatar")
        private String avatar;
        /**
         * Members are placed under header rows by this value.
         */
        @Expose
        @SerializedName("level")
        private int level;
        @Expose
        @SerializedName("dateAdded")
        private long dateAdded;

        /**
         * Set only on the level header rows the screen inserts.
         */
        private String headerTitle;

        public long getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getLevel() {
            return level;
        }

        public long getDateAdded() {
            return dateAdded;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }
    }
}
