/*
 * Holds the list of published app versions parsed from the reply. Each Version carries its code,
 * name and description, and a caller can compare the version code with the installed one.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /app/versions: the published app versions.
 */
public class CheckUpdateRes {
    @Expose
    @SerializedName(value = "result")
    private List<Version> list;

    public List<Version> getList() {
        return list;
    }

    /**
     * Static, so Gson can build it without an outer CheckUpdateRes.
     */
    public static class Version {
        @Expose
        @SerializedName(value = "versionCode")
        private int versionCode;

        @Expose
        @SerializedName(value = "versionName")
        private String versionName;

        @Expose
        @SerializedName(value = "description")
        private String description;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDescription() {
            return description;
        }
    }
}
