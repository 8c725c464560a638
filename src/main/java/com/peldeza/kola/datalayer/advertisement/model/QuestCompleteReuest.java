/*
 * Gson request body reporting an achievement id and an action count; the constructor argument
 * achivementId is stored in achievementId, the key that is sent.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestCompleteReuest {
    public QuestCompleteReuest(int achivementId, long actionCount) {
        this.achievementId = achivementId;
        this.actionCount = actionCount;
    }

    @Expose
    @SerializedName(value = "achievementId")
    private int achievementId;

    @Expose
    @SerializedName(value = "actionCount")
    private long actionCount;
}
