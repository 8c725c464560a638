/*
 * Immutable request body for the profile update call: it is filled once through the constructor
 * and serialized by Gson under the server's key names.
 */
package com.peldeza.kola.datalayer.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfileRequestParams {

    @Expose
    @SerializedName("sex")
    private final int gender;

    @Expose
    @SerializedName("yob")
    private final int yearOfBirth;

    /**
     * provinceId goes out under the key "cityId", not "provinceId".
     */
    @Expose
    @SerializedName("cityId")
    private final int provinceId;

    @Expose
    @SerializedName("maritalStatus")
    private final int marital;

    @Expose
    @SerializedName("mgmCode")
    private final String mgmCode;

    /**
     * profileUrl is sent under the key "avatar".
     */
    @Expose
    @SerializedName("avatar")
    private final String profileUrl;

    @Expose
    @SerializedName("displayName")
    private final String displayName;

    @Expose
    @SerializedName("statusMsg")
    private final String statusMsg;

    @Expose
    @SerializedName("phoneNumber")
    private final String phoneNumber;

    /**
     * The first two arguments are year of birth and then gender, the reverse of the field order:
     * (1990, 1, …) sets yob 1990 and sex 1.
     */
    public UpdateProfileRequestParams(int yearOfBirth,
                               int gender,
                               int provinceId,
                               int marital,
                               String mgmCode,
                               String profileUrl,
                               String displayName,
                               String statusMsg,
                               String phoneNumber){
        this.gender = gender;
        this.yearOfBirth = yearOfBirth;
        this.provinceId = provinceId;
        this.marital = marital;
        this.mgmCode = mgmCode;
        this.profileUrl = profileUrl;
        this.displayName = displayName;
        this.statusMsg = statusMsg;
        this.phoneNumber = phoneNumber;
    }
}
