/*
 * Holds a server reply's numeric code and message as mapped from JSON by Gson.
 */
package com.peldeza.kola.error;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("code")
    @Expose
    private int code;

    @SerializedName("msg")
    @Expose
    private String msg;


    public ApiResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static ApiResponse fromJson(String json) {
        ApiResponse response = new Gson().fromJson(json, ApiResponse.class);
        // Gson yields null when the input holds no JSON value, such as a null or empty string;
        // that case becomes code -1 with a fixed message, while malformed JSON still throws.
        if (response == null) {
            response = new ApiResponse(-1, "error undefined.");
        }
        return response;
    }
}
