package com.peldeza.kola.datalayer.advertisement.model;

import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of "left" (an ad viewed); "updated" carries the user with the new total mark, as in
 * GetProfileResponse.
 */
public class ViewAdResponse {
    @Expose
    @SerializedName(value = "updated")
    private GetProfileResponse.Updated updated;

    public GetProfileResponse.Updated getUpdated() {
        return updated;
    }
}
