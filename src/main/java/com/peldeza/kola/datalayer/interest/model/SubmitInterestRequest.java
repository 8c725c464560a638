package com.peldeza.kola.datalayer.interest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of add/hobby. Screens add and remove ids in getHobbyIds() before sending.
 */
public class SubmitInterestRequest {
    @Expose
    @SerializedName(value = "hobbyIds")
    private List<Integer> hobbyIds = new ArrayList<>();

    public List<Integer> getHobbyIds() {
        return hobbyIds;
    }
}
