/*
 * Builds the registration body for a membership card. The seven fields are written under the JSON
 * keys shown and hold the member id, a profile index, a count, and the user's name, phone, email
 * and address.
 */
package com.peldeza.kola.datalayer.cashout.model.lote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterLotteRequest {
    @Expose
    @SerializedName(value = "memberId")
    private String memberId;
    @Expose
    @SerializedName(value = "profileIndex")
    private int profileIndex;
    @Expose
    @SerializedName(value = "count")
    private int count;
    @Expose
    @SerializedName(value = "name")
    private String name;
    @Expose
    @SerializedName(value = "phone")
    private String phone;
    @Expose
    @SerializedName(value = "email")
    private String email;
    @Expose
    @SerializedName(value = "address")
    private String address;

    /**
     * All arguments are positional, and five of them are Strings, so a swapped name, phone, email
     * or address compiles without warning. Only the constructor sets the fields, since there are
     * no setters.
     */
    public RegisterLotteRequest(String memberId, int profileIndex, int count, String name,
                                String phone, String email, String address) {
        this.memberId = memberId;
        this.profileIndex = profileIndex;
        this.count = count;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.address = address;
    }
}
