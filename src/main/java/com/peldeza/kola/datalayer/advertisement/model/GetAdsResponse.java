/*
 * Gson-mapped reply to a page-of-ads request that bundles the ad list with two reward time gaps,
 * the user event, lottery entries and reward day, daily reward state and the user's mark. Absent
 * numeric and boolean keys leave 0 or false, while absent lists and objects stay null, so callers
 * must null-check advertisementList, userLotteries and userEvent before use.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.peldeza.kola.datalayer.giftbox.UserEvent;
import com.peldeza.kola.datalayer.lotteries.UserLotteries;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAdsResponse {
    /**
     * The JSON key adList differs from the Java field name; renaming the field keeps the mapping,
     * changing the annotation breaks it.
     */
    @Expose
    @SerializedName(value = "adList")
    private List<Advertisement> advertisementList;

    @Expose
    @SerializedName(value = "cpmRewardTimeGap")
    private int cpmRewardTimeGap;

    @Expose
    @SerializedName(value = "cpcRewardTimeGap")
    private int cpcRewardTimeGap;

    @Expose
    @SerializedName(value = "userEvent")
    private UserEvent userEvent;

    @Expose
    @SerializedName(value = "userLotteries")
    private List<UserLotteries> userLotteries;


    /**
     * dailyRewardAmount and dailyRewardClaimable have getters only, so only deserialization sets
     * them.
     */
    @Expose
    @SerializedName(value = "dailyRewardAmount")
    private int dailyRewardAmount;

    @Expose
    @SerializedName(value = "dailyRewardClaimable")
    private boolean dailyRewardClaimable;

    /**
     * Arrives as userMark but is exposed as totalMark through getTotalMark and setTotalMark.
     */
    @Expose
    @SerializedName(value = "userMark")
    private int totalMark;

    @Expose
    @SerializedName(value = "lotteryRewardDay")
    private long lotteryRewardDay;

    public UserEvent getUserEvent() {
        return userEvent;
    }

    public void setUserEvent(UserEvent userEvent) {
        this.userEvent = userEvent;
    }

    public long getLotteryRewardDay() {
        return lotteryRewardDay;
    }

    public void setLotteryRewardDay(long lotteryRewardDay) {
        this.lotteryRewardDay = lotteryRewardDay;
    }

    public List<UserLotteries> getUserLotteries() {
        return userLotteries;
    }

    public void setUserLotteries(List<UserLotteries> userLotteries) {
        this.userLotteries = userLotteries;
    }

    public int getDailyRewardAmount() {
        return dailyRewardAmount;
    }

    public boolean isDailyRewardClaimable() {
        return dailyRewardClaimable;
    }

    public int getTotalMark() {
        return totalMark;
    }

    public void setTotalMark(int totalMark) {
        this.totalMark = totalMark;
    }

    public void setAdvertisementList(List<Advertisement> advertisementList) {
        this.advertisementList = advertisementList;
    }

    public List<Advertisement> getAdvertisementList() {
        return advertisementList;
    }

    public int getCpcRewardTimeGap() {
        return cpcRewardTimeGap;
    }

    public void setCpcRewardTimeGap(int cpcRewardTimeGap) {
        this.cpcRewardTimeGap = cpcRewardTimeGap;
    }

    public int getCpmRewardTimeGap() {
        return cpmRewardTimeGap;
    }

    public void setCpmRewardTimeGap(int cpmRewardTimeGap) {
        this.cpmRewardTimeGap = cpmRewardTimeGap;
    }
}
