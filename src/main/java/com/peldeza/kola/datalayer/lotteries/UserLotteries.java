/*
 * Models a lottery number the user holds, with its id.
 */
package com.peldeza.kola.datalayer.lotteries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A lottery number the user holds.
 */
public class UserLotteries {
    @Expose
    @SerializedName(value = "id")
    private long id;

    /**
     * An int; a number whose value needs more than int range would not fit.
     */
    @Expose
    @SerializedName(value = "number")
    private int number;

    public long getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }
}
