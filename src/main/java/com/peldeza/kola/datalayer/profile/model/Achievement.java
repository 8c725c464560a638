package com.peldeza.kola.datalayer.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An achievement sent with a login: reached when actionCount actions of actionType are done.
 * The list is kept as JSON under PREF_ACHIEVEMENT, with claimed updated locally.
 */
public class Achievement {
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("actionType")
    private int actionType;

    @Expose
    @SerializedName("actionCount")
    private long actionCount;

    @Expose
    @SerializedName("reward")
    private int reward;

    @Expose
    @SerializedName("claimed")
    private boolean claimed;

    public int getId() {
        return id;
    }

    public int getActionType() {
        return actionType;
    }

    public long getActionCount() {
        return actionCount;
    }

    public int getReward() {
        return reward;
    }

    public boolean isClaimed() {
        return claimed;
    }

    public void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }
}
