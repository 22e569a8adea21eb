/*
 * Describes a generic response wrapper with a success flag, a typed details payload, server time
 * and two timezone strings. It also supplies static null-to-default helpers that the other model
 * classes import for their getters. The String getters here pass their fields through string(), so
 * callers see "" instead of null.
 */
package com.zalmenex.panchang.models;

import com.zalmenex.panchang.logging.L;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BaseModel<T>{

    @SerializedName("SuccessFlag")
    @Expose
    private String successFlag;
    @SerializedName("Details")
    @Expose
    private T details;
    @SerializedName("ServerCurrentTime")
    @Expose
    private String serverCurrentTime;
    @SerializedName("Timezone")
    @Expose
    private String timezone;
    @SerializedName("Tz")
    @Expose
    private String tz;

    /**
     * Missing text becomes the empty string: string(null) returns "", while string("Y") returns
     * "Y" unchanged.
     */
    public static String string(String source) {
        return source == null ? "" : source;
    }
    public static String string(String source, String defaultValue) {
        return source == null ? defaultValue : source;
    }
    public static Integer integer(Integer source) {
        return source != null ? source : 0;
    }
    public static Boolean bool(Boolean source) {
        return source != null ? source : false;
    }
    /**
     * Returns source when it is not null; otherwise builds a new dataClass instance through its
     * no-argument constructor. If reflection throws, the message is logged and a plain Object is
     * returned.
     */
    public static <T> Object object(Object source, Class<T> dataClass) {
        try {
            return source == null ? dataClass.newInstance() : source;
        } catch (Exception e) {
            L.m("Error", e.getMessage());
        }
        return new Object();
    }

    /**
     * A non-null list is handed back as the same object, not copied, so changes made through a
     * getter change the model itself.
     */
    public static List list(List source) {
        return source == null ? new ArrayList() : source;
    }

    public String getSuccessFlag() {
        return string(successFlag);
    }
    public T getDetails() {
        return (T) object(details,details.getClass());
    }

    public String getServerCurrentTime() {
        return string(serverCurrentTime);
    }

    public String getTimezone() {
        return string(timezone);
    }

    public String getTz() {
        return string(tz);
    }
}
