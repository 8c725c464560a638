package com.peldeza.kola.datalayer.giftbox;

import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A gift box event of the user. Reward type 2 carries a voucher.
 */
public class UserEvent {
    @Expose
    @SerializedName(value = "id")
    private Long id;

    @Expose
    @SerializedName(value = "eventRewardType")
    private int eventRewardType;

    @Expose
    @SerializedName(value = "message")
    private String message;

    @Expose
    @SerializedName(value = "voucher")
    private VoucherData voucherData;

    /**
     * Set once the gift box has been shown; not part of the reply.
     */
    private boolean got;

    public Long getId() {
        return id;
    }

    public int getEventRewardType() {
        return eventRewardType;
    }

    public String getMessage() {
        return message;
    }

    public VoucherData getVoucherData() {
        return voucherData;
    }

    public void setVoucherData(VoucherData voucherData) {
        this.voucherData = voucherData;
    }

    public boolean isGot() {
        return got;
    }

    public void setGot(boolean got) {
        this.got = got;
    }
}
