package com.peldeza.kola.datalayer.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /upload: the name of the stored file.
 */
public class UploadProfileResponse {
    @Expose
    @SerializedName("file")
    private String file;

    public String getFile() {
        return file;
    }
}
