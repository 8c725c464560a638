package com.peldeza.kola.datalayer.advertisement.model;

import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the reward claims; "updated" carries the user with the new total mark, as in
 * GetProfileResponse.
 */
public class GetRewardResponse {
    @Expose
    @SerializedName(value = "updated")
    private GetProfileResponse.Updated updated;

    public GetProfileResponse.Updated getUpdated() {
        return updated;
    }
}
