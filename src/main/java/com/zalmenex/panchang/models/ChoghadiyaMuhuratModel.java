/*
 * Maps a muhurat-list response into a success flag and a list of timed items. Each item has
 * choghadiya, Gowri panchang and muhurat names, start and end strings and a list of extra detail
 * lines. Every getter passes its field through BaseModel's string or list helper, so absent values
 * read as empty strings or empty lists.
 */
package com.zalmenex.panchang.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import static com.zalmenex.panchang.models.BaseModel.list;
import static com.zalmenex.panchang.models.BaseModel.string;

public class ChoghadiyaMuhuratModel {

    @SerializedName("SuccessFlag")
    @Expose
    private String successFlag;
    /**
     * Starts as an empty list, but getItems still wraps it in list() because a JSON null for Items
     * overwrites this default.
     */
    @SerializedName("Items")
    @Expose
    private List<Item> items = new ArrayList<>();

    public String getSuccessFlag() {
        return string(successFlag);
    }

    public List<Item> getItems() {
        return list(items);
    }

    /**
     * One entry of the Items array. Start and end times stay as the server's strings; nothing here
     * parses them or checks their order.
     */
    public class Item {

        @SerializedName("Choghadiya")
        @Expose
        private String choghadiya;
        @SerializedName("GowriPanchang")
        @Expose
        private String gowriPanchang;
        @SerializedName("Muhurat")
        @Expose
        private String muhurat;
        @SerializedName("StartTime")
        @Expose
        private String startTime;
        @SerializedName("EndTime")
        @Expose
        private String endTime;
        @SerializedName("AdditionalDetails")
        @Expose
        private List<String> additionalDetails = new ArrayList<>();

        public String getChoghadiya() {
            return string(choghadiya);
        }

        public String getGowriPanchang() {
            return string(gowriPanchang);
        }

        public String getMuhurat() {
            return string(muhurat);
        }

        public String getStartTime() {
            return string(startTime);
        }

        public String getEndTime() {
            return string(endTime);
        }

        public List<String> getAdditionalDetails() {
            return list(additionalDetails);
        }

    }
}
