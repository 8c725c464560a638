/*
 * Wraps the nested object under the JSON key dailyAchievement, parsed into a DailyAchievement;
 * when the key is missing the getter returns null.
 */
package com.peldeza.kola.datalayer.cashout.model.reward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardLoginResponse {
    @Expose
    @SerializedName(value = "dailyAchievement")
    private DailyAchievement dailyAchievement;

    public DailyAchievement getDailyAchievement() {
        return dailyAchievement;
    }

    public void setDailyAchievement(DailyAchievement dailyAchievement) {
        this.dailyAchievement = dailyAchievement;
    }
}
