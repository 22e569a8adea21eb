/*
 * Reads a minimal response holding only a success flag and a message; both come back as "" when
 * absent.
 */
package com.zalmenex.panchang.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import static com.zalmenex.panchang.models.BaseModel.string;

public class DummyModel {

    @SerializedName("SuccessFlag")
    @Expose
    private String successFlag;
    @SerializedName("Message")
    @Expose
    private String message;

    public String getSuccessFlag() {
        return string(successFlag);
    }

    public String getMessage() {
        return string(message);
    }
}
