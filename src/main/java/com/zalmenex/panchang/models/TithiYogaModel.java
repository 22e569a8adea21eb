/*
 * Holds the tithi and yoga details response that Gson fills for ServiceCalls.callTithiYoga: a
 * success flag and a list of Item entries. Each entry has a title, subtitle, description and three
 * time strings. The model offers getters only, so its values come solely from deserialization.
 */
package com.zalmenex.panchang.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TithiYogaModel {

    @SerializedName("SuccessFlag")
    @Expose
    private String successFlag;
    /**
     * Starts as an empty list, which remains when the JSON has no "Items" key; reads still go
     * through BaseModel.list.
     */
    @SerializedName("Items")
    @Expose
    private List<Item> items = new ArrayList<>();

    public String getSuccessFlag() {
        return BaseModel.string(successFlag);
    }

    public List<Item> getItems() {
        return BaseModel.list(items);
    }

    /**
     * A read-only entry; each getter passes its field through BaseModel.string.
     */
    public class Item {

        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("SubTitle")
        @Expose
        private String subTitle;
        @SerializedName("Description")
        @Expose
        private String description;
        /**
         * OrderStartTime is a separate key from YogaStartTime and YogaEndTime; all three stay
         * unparsed strings.
         */
        @SerializedName("OrderStartTime")
        @Expose
        private String orderStartTime;
        @SerializedName("YogaStartTime")
        @Expose
        private String yogaStartTime;
        @SerializedName("YogaEndTime")
        @Expose
        private String yogaEndTime;

        public String getTitle() {
            return BaseModel.string(title);
        }

        public String getDescription() {
            return BaseModel.string(description);
        }

        public String getOrderStartTime() {
            return BaseModel.string(orderStartTime);
        }

        public String getYogaStartTime() {
            return BaseModel.string(yogaStartTime);
        }

        public String getYogaEndTime() {
            return BaseModel.string(yogaEndTime);
        }

        public String getSubTitle() {
            return BaseModel.string(subTitle);
        }
    }
}
