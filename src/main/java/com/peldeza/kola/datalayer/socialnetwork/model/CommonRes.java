/*
 * Gson-mapped response body that reads an integer code from the JSON key "result" and an "updated"
 * object, each reachable through a plain getter and setter pair.
 */
package com.peldeza.kola.datalayer.socialnetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonRes {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("updated")
    @Expose
    private Updated updated;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Updated getUpdated() {
        return updated;
    }

    public void setUpdated(Updated updated) {
        this.updated = updated;
    }

    /**
     * Declares no fields, so none of the contents of an "updated" object are kept.
     */
    public class Updated {
    }
}
