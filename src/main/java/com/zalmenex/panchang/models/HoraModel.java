/*
 * Describes the hora list response that Gson fills from JSON for ServiceCalls.callHoraList,
 * matching each field by its @SerializedName key. The top level holds a success flag, a web link
 * and a list of Item entries. Each Item carries start and end times and dates, a second set of
 * Device-prefixed times and dates, flags, images, colour codes, a seconds count, a Mantra list and
 * a SubHora list. Getters on HoraModel, Item and Mantra pass each stored value through a BaseModel
 * helper (string, list or integer), while SubHora getters hand back the raw field. Item, Mantra
 * and SubHora are inner, not static, classes, so code that builds one directly needs an enclosing
 * HoraModel, as in model.new Item().
 */
package com.zalmenex.panchang.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Hora api model class
 */
public class HoraModel implements Serializable {

    /**
     * Read from the "SuccessFlag" key and kept as the raw string the server sends, not as a
     * boolean.
     */
    @SerializedName("SuccessFlag")
    @Expose
    private String successFlag;
    /**
     * Stays null when the JSON has no "Items" key; getItems passes it through BaseModel.list
     * rather than returning the field directly.
     */
    @SerializedName("Items")
    @Expose
    private List<Item> items = null;
    @SerializedName("WebLink")
    @Expose
    private String webLink;

    /**
     * Like every getter on HoraModel itself, this reads the field through a BaseModel helper
     * instead of returning it as is.
     */
    public String getSuccessFlag() {
        return BaseModel.string(successFlag);
    }

    public void setSuccessFlag(String successFlag) {
        this.successFlag = successFlag;
    }

    public String getWebLink() {
        return BaseModel.string(webLink);
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public List<Item> getItems() {
        return BaseModel.list(items);
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * One hora entry of the list. Because it is an inner class marked Serializable, Java
     * serialization of an Item also writes the enclosing HoraModel it holds, which is Serializable
     * as well.
     */
    public class Item implements Serializable{

        /**
         * StartDate/EndDate and StartTime/EndTime are kept as strings exactly as sent; nothing
         * here parses or checks them.
         */
        @SerializedName("StartDate")
        @Expose
        private String startDate;
        @SerializedName("EndDate")
        @Expose
        private String endDate;
        @SerializedName("HoraName")
        @Expose
        private String horaName;
        /**
         * The field name starts with a capital letter, unlike its siblings; getHoraType and
         * setHoraType are the accessors that reach it.
         */
        @SerializedName("HoraType")
        @Expose
        private String HoraType;
        @SerializedName("StartTime")
        @Expose
        private String startTime;
        @SerializedName("EndTime")
        @Expose
        private String endTime;
        @SerializedName("HoraImage")
        @Expose
        private String horaImage;

        /**
         * The Device-prefixed dates and times come from their own JSON keys and are stored apart
         * from StartDate, EndDate, StartTime and EndTime; no code here derives one set from the
         * other.
         */
        @SerializedName("DeviceStartDate")
        @Expose
        private String deviceStartDate;
        @SerializedName("DeviceEndDate")
        @Expose
        private String deviceEndDate;
        @SerializedName("DeviceStartTime")
        @Expose
        private String deviceStartTime;
        @SerializedName("DeviceEndTime")
        @Expose
        private String deviceEndTime;

        /**
         * NextDayFlag and CurrentHoraFlag are strings, so callers compare them to the server's
         * values rather than testing a boolean.
         */
        @SerializedName("NextDayFlag")
        @Expose
        private String nextDayFlag;
        @SerializedName("CurrentHoraFlag")
        @Expose
        private String currentHoraFlag;
        @SerializedName("YantraImage")
        @Expose
        private String yantraImage;
        @SerializedName("Significance")
        @Expose
        private String significance;
        /**
         * Null until Gson finds a "Mantra" array; it is read through getMantra, which applies
         * BaseModel.list.
         */
        @SerializedName("Mantra")
        @Expose
        private List<Mantra> mantra = null;

        /**
         * Top and bottom colour codes are held as raw strings; nothing in this class parses them.
         */
        @SerializedName("TopColorCode")
        @Expose
        private String topColorCode;
        @SerializedName("BottomColorCode")
        @Expose
        private String bottomColorCode;
        /**
         * A boxed Integer, so it stays null when "DiffSeconds" is absent; getDiffSeconds passes it
         * through BaseModel.integer.
         */
        @SerializedName("DiffSeconds")
        @Expose
        private Integer diffSeconds;
        /**
         * Nested sub-entries of this item; SubHora's own getters, unlike the others, give back raw
         * fields.
         */
        @SerializedName("SubHora")
        @Expose
        private List<SubHora> subHora = null;

        public String getStartTime() {
            return BaseModel.string(startTime);
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return BaseModel.string(endTime);
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartDate() {
            return BaseModel.string(startDate);
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return BaseModel.string(endDate);
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getDeviceStartTime() {
            return BaseModel.string(deviceStartTime);
        }

        public void setDeviceStartTime(String deviceStartTime) {
            this.deviceStartTime = deviceStartTime;
        }

        public String getDeviceEndTime() {
            return BaseModel.string(deviceEndTime);
        }

        public void setDeviceEndTime(String deviceEndTime) {
            this.deviceEndTime = deviceEndTime;
        }

        public String getDeviceStartDate() {
            return BaseModel.string(deviceStartDate);
        }

        public void setDeviceStartDate(String deviceStartDate) {
            this.deviceStartDate = deviceStartDate;
        }

        public String getDeviceEndDate() {
            return BaseModel.string(deviceEndDate);
        }

        public void setDeviceEndDate(String deviceEndDate) {
            this.deviceEndDate = deviceEndDate;
        }

        public String getHoraName() {
            return BaseModel.string(horaName);
        }

        public void setHoraName(String horaName) {
            this.horaName = horaName;
        }

        public String getHoraImage() {
            return BaseModel.string(horaImage);
        }

        public void setHoraImage(String horaImage) {
            this.horaImage = horaImage;
        }

        public String getNextDayFlag() {
            return BaseModel.string(nextDayFlag);
        }

        public void setNextDayFlag(String nextDayFlag) {
            this.nextDayFlag = nextDayFlag;
        }

        public String getCurrentHoraFlag() {
            return BaseModel.string(currentHoraFlag);
        }

        public void setCurrentHoraFlag(String currentHoraFlag) {
            this.currentHoraFlag = currentHoraFlag;
        }

        public String getYantraImage() {
            return BaseModel.string(yantraImage);
        }

        public void setYantraImage(String yantraImage) {
            this.yantraImage = yantraImage;
        }

        public String getSignificance() {
            return BaseModel.string(significance);
        }

        public void setSignificance(String significance) {
            this.significance = significance;
        }

        public String getTopColorCode() {
            return BaseModel.string(topColorCode);
        }

        public void setTopColorCode(String topColorCode) {
            this.topColorCode = topColorCode;
        }

        public String getBottomColorCode() {
            return BaseModel.string(bottomColorCode);
        }

        public void setBottomColorCode(String bottomColorCode) {
            this.bottomColorCode = bottomColorCode;
        }

        public Integer getDiffSeconds() {
            return BaseModel.integer(diffSeconds);
        }

        public void setDiffSeconds(Integer diffSeconds) {
            this.diffSeconds = diffSeconds;
        }

        public String getHoraType() {
            return BaseModel.string(HoraType);
        }

        public void setHoraType(String horaType) {
            this.HoraType = horaType;
        }

        public List<Mantra> getMantra() {
            return BaseModel.list(mantra);
        }

        public void setMantra(List<Mantra> mantra) {
            this.mantra = mantra;
        }

        public List<SubHora> getSubHora() {
            return BaseModel.list(subHora);
        }

        public void setSubHora(List<SubHora> subHora) {
            this.subHora = subHora;
        }
    }

    /**
     * A mantra attached to an Item, with title, type, url and name strings; each getter goes
     * through BaseModel.string.
     */
    public class Mantra implements Serializable{

        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("Type")
        @Expose
        private String type;
        @SerializedName("Url")
        @Expose
        private String url;
        @SerializedName("Name")
        @Expose
        private String name;

        public String getType() {
            return BaseModel.string(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return BaseModel.string(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return BaseModel.string(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return BaseModel.string(name);
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    /**
     * A sub-entry of an Item with a name and start and end times; it maps only the three keys
     * listed below.
     */
    public class SubHora implements Serializable{
        @SerializedName("HoraName")
        @Expose
        private String horaName;
        @SerializedName("StartTime")
        @Expose
        private String startTime;
        @SerializedName("EndTime")
        @Expose
        private String endTime;

        /**
         * Returns the field itself, without the BaseModel.string wrapping the other classes use,
         * so it can be null when the key is missing.
         */
        public String getHoraName() {
            return horaName;
        }

        public void setHoraName(String horaName) {
            this.horaName = horaName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
