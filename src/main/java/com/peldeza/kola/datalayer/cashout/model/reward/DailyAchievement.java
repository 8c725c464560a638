/*
 * Maps one daily achievement object from JSON. Its numbers are boxed Integers and its flag a boxed
 * Boolean, so absent keys read as null rather than 0 or false. Two extra fields, totalPoint and
 * isSeleced, carry no @Expose and hold values set through their own setters.
 */
package com.peldeza.kola.datalayer.cashout.model.reward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyAchievement {
    /**
     * Each Integer below is null when its key is missing, so unboxing one into an int throws
     * NullPointerException; check it before doing arithmetic.
     */
    @Expose
    @SerializedName(value = "dailyAchievementInitial")
    private Integer dailyAchievementInitial;
    @Expose
    @SerializedName(value = "dailyAchievementIncremental")
    private Integer dailyAchievementIncremental;
    @Expose
    @SerializedName(value = "dailyAchievementMax")
    private Integer dailyAchievementMax;
    @Expose
    @SerializedName(value = "dailyAchievementFee")
    private Integer dailyAchievementFee;
    @Expose
    @SerializedName(value = "consecutiveDays")
    private Integer consecutiveDays;
    /**
     * Because this is a Boolean, an absent key gives null, which is neither true nor false and
     * throws if unboxed in a condition.
     */
    @Expose
    @SerializedName(value = "claimable")
    private Boolean claimable;
    private String totalPoint = "0đ";
    /**
     * Defaults to false; setSeleced changes it and isSeleced reads it back.
     */
    private boolean isSeleced;

    public DailyAchievement() {
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public boolean isSeleced() {
        return isSeleced;
    }

    public void setSeleced(boolean seleced) {
        isSeleced = seleced;
    }

    public Integer getDailyAchievementInitial() {
        return dailyAchievementInitial;
    }

    public void setDailyAchievementInitial(Integer dailyAchievementInitial) {
        this.dailyAchievementInitial = dailyAchievementInitial;
    }

    public Integer getDailyAchievementIncremental() {
        return dailyAchievementIncremental;
    }

    public void setDailyAchievementIncremental(Integer dailyAchievementIncremental) {
        this.dailyAchievementIncremental = dailyAchievementIncremental;
    }

    public Integer getDailyAchievementMax() {
        return dailyAchievementMax;
    }

    public void setDailyAchievementMax(Integer dailyAchievementMax) {
        this.dailyAchievementMax = dailyAchievementMax;
    }

    public Integer getDailyAchievementFee() {
        return dailyAchievementFee;
    }

    public void setDailyAchievementFee(Integer dailyAchievementFee) {
        this.dailyAchievementFee = dailyAchievementFee;
    }

    public Integer getConsecutiveDays() {
        return consecutiveDays;
    }

    public void setConsecutiveDays(Integer consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
    }

    public Boolean getClaimable() {
        return claimable;
    }

    public void setClaimable(Boolean claimable) {
        this.claimable = claimable;
    }
}
