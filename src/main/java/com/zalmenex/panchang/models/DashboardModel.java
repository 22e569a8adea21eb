/*
 * Maps the dashboard response: account and master-profile settings, a list of sectioned items, and
 * a platinum pack of key/value products. Each Item has a section, a title and Detail entries. A
 * Detail is a wide record whose fields cover sun and moon times, chandrabala and tarabala sign
 * lists, hora with sub-horas, music, links, descriptions and nested Detail_ entries. Every getter
 * passes its field through BaseModel's string or list helper, so absent values read as "" or an
 * empty list, except a few that fall back to "0" or a fixed address. Setters exist only for
 * notification count, Detail title and Detail sub-type.
 */
package com.zalmenex.panchang.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import static com.zalmenex.panchang.models.BaseModel.list;
import static com.zalmenex.panchang.models.BaseModel.string;

public class DashboardModel {

    /**
     * Kept as the server's raw text; nothing here compares it or turns it into a boolean, so
     * callers decide what counts as success.
     */
    @SerializedName("SuccessFlag")
    @Expose
    private String successFlag;
    /**
     * Initialised empty, yet getItems still uses list() because an explicit JSON null replaces the
     * initial value.
     */
    @SerializedName("Items")
    @Expose
    private List<Item> items = new ArrayList<>();
    /**
     * Flags and chart options in this block are stored as text, not booleans or enums, so any
     * value the server sends passes through unchanged.
     */
    @SerializedName("WebSubscriptionFlag")
    @Expose
    private String webSubscriptionFlag;
    @SerializedName("MasterProfileId")
    @Expose
    private String masterProfileId;
    @SerializedName("MasterProfileName")
    @Expose
    private String masterProfileName;
    @SerializedName("DefaultChartTab")
    @Expose
    private String defaultChartTab;
    @SerializedName("OuterPlanets")
    @Expose
    private String outerPlanets;
    @SerializedName("RahuNode")
    @Expose
    private String rahuNode;
    @SerializedName("PanchaPakshiNotificationFlag")
    @Expose
    private String panchaPakshiNotificationFlag;
    @SerializedName("Ayanamsa")
    @Expose
    private String ayanamsa;
    /**
     * Product key/value pairs. getPlatinumPack returns an empty list rather than null when the key
     * is absent or null.
     */
    @SerializedName("PlatinumPack")
    @Expose
    private List<Product> platinumPack = new ArrayList<>();
    @SerializedName("UserEmail")
    @Expose
    private String userEmail;
    /**
     * The master profile's birth date, device offset, coordinates and place are all strings.
     * Latitude and longitude are not parsed here, so callers must convert them before any numeric
     * use.
     */
    @SerializedName("MasterProfileDateofBirth")
    @Expose
    private String masterProfileDateofBirth;
    @SerializedName("MasterProfileDeviceOffset")
    @Expose
    private String masterProfileDeviceOffset;
    @SerializedName("MasterProfileLatitude")
    @Expose
    private String masterProfileLatitude;
    @SerializedName("MasterProfileLongitude")
    @Expose
    private String masterProfileLongitude;
    @SerializedName("MasterProfilePlace")
    @Expose
    private String masterProfilePlace;
    /**
     * A count sent as text. Its getter falls back to "0" instead of "", so Integer.parseInt on the
     * result does not throw when the key is missing.
     */
    @SerializedName("ProfileCount")
    @Expose
    private String profileCount;
    @SerializedName("SpecialEventDateTime")
    @Expose
    private String specialEventDateTime;
    /**
     * Also a count held as text with a "0" fallback. Unlike the other fields, it can be changed
     * after parsing through setNotificationCount.
     */
    @SerializedName("NotificationCount")
    @Expose
    private String notificationCount;
    @SerializedName("AndroidPlaceAPIKey")
    @Expose
    private String androidPlaceAPIKey;
    @SerializedName("ConfirmationTitle")
    @Expose
    private String ConfirmationTitle;
    @SerializedName("ConfirmationText")
    @Expose
    private String ConfirmationText;

    @SerializedName("NickName")
    @Expose
    private String NickName;

    /**
     * Declared above its NickImage field; Java lets a method read a field declared further down,
     * so this order has no effect.
     */
    public String getNickName() {
        return string(NickName);
    }

    public String getNickImage() {
        return string(NickImage);
    }

    @SerializedName("NickImage")
    @Expose
    private String NickImage;
    @SerializedName("DeActivatedFlag")
    @Expose
    private String DeActivatedFlag;
    /**
     * Unlike most fields, this one does not fall back to an empty string; getRedeemUrl supplies a
     * fixed default address instead.
     */
    @SerializedName("RedeemUrl")
    @Expose
    private String RedeemUrl;
    @SerializedName("ChartAnalysisFlag")
    @Expose
    private String ChartAnalysisFlag;

    public String getSuccessFlag() {
        return string(successFlag);
    }

    public List<Item> getItems() {
        return list(items);
    }

    public List<Product> getPlatinumPack() {
        return list(platinumPack);
    }

    public String getWebSubscriptionFlag() {
        return string(webSubscriptionFlag);
    }

    public String getMasterProfileId() {
        return string(masterProfileId);
    }

    public String getMasterProfileName() {
        return string(masterProfileName);
    }

    public String getDefaultChartTab() {
        return string(defaultChartTab);
    }

    public String getOuterPlanets() {
        return string(outerPlanets);
    }

    public String getRahuNode() {
        return string(rahuNode);
    }

    public String getPanchaPakshiNotificationFlag() {
        return string(panchaPakshiNotificationFlag);
    }

    public String getAyanamsa() {
        return string(ayanamsa);
    }

    public String getUserEmail() {
        return string(userEmail);
    }

    public String getMasterProfileDateofBirth() {
        return string(masterProfileDateofBirth);
    }

    public String getMasterProfileDeviceOffset() {
        return string(masterProfileDeviceOffset);
    }

    public String getMasterProfileLatitude() {
        return string(masterProfileLatitude);
    }

    public String getMasterProfileLongitude() {
        return string(masterProfileLongitude);
    }

    public String getMasterProfilePlace() {
        return string(masterProfilePlace);
    }

    /**
     * string(profileCount, "0") gives "0" when the count is null and returns "3" unchanged when
     * the server sent "3".
     */
    public String getProfileCount() {
        return string(profileCount,"0");
    }

    public String getSpecialEventDateTime() {
        return string(specialEventDateTime);
    }

    public String getNotificationCount() {
        return string(notificationCount,"0");
    }

    /**
     * Overwrites the parsed count in memory only. Passing null makes getNotificationCount report
     * "0" again.
     */
    public void setNotificationCount(String notificationCount) {
        this.notificationCount = notificationCount;
    }

    public String getAndroidPlaceAPIKey() {
        return string(androidPlaceAPIKey);
    }

    public String getConfirmationTitle() {
        return string(ConfirmationTitle);
    }

    public String getConfirmationText() {
        return string(ConfirmationText);
    }

    public String getDeActivatedFlag() {
        return string(DeActivatedFlag);
    }

    public String getRedeemUrl() {
        // Only null triggers the default address; an empty string sent by the server is returned
        // as it is.
        return string(RedeemUrl,"https://redeem.example/");
    }

    public String getChartAnalysisFlag() {
        return string(ChartAnalysisFlag);
    }

    /**
     * One dashboard section: its section name, its title and the Detail entries listed under it.
     */
    public class Item {

        @SerializedName("Section")
        @Expose
        private String section;
        /**
         * Read from this item's own Details key. Detail has its own inner Details key, which holds
         * Detail_ entries.
         */
        @SerializedName("Details")
        @Expose
        private List<Detail> details = new ArrayList<>();
        @SerializedName("Title")
        @Expose
        private String title;

        public String getSection() {
            return string(section);
        }

        public String getTitle() {
            return string(title);
        }

        public List<Detail> getDetails() {
            return list(details);
        }

        public class Detail {


            public String getCaption() {
                return string(caption);
            }

            public String getTitle() {
                return string(title);
            }

            /**
             * Lets callers replace the parsed title; writing null makes getTitle return ""
             * afterwards.
             */
            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubTitle() {
                return string(subTitle);
            }

            public String getHeader() {
                return string(header);
            }

            public String getDisplayType() {
                return string(displayType);
            }

            public String getActivityImage() {
                return string(activityImage);
            }
            @SerializedName("Title")
            @Expose
            private String title;

            /**
             * Settable like title through setSubType; a null written there reads back as ""
             * through getSubType.
             */
            @SerializedName("SubType")
            @Expose
            private String subType;

            public String getSubType() {
                return string(subType);
            }

            public void setSubType(String subType) {
                this.subType = subType;
            }
            @SerializedName("Caption")
            @Expose
            private String caption;
            @SerializedName("DisplayType")
            @Expose
            private String displayType;
            @SerializedName("ActivityImage")
            @Expose
            private String activityImage;
            /**
             * DescriptionText holds the plain text, while DescriptionHighlight holds a list of
             * HighlightText objects, each wrapping one Text string.
             */
            @SerializedName("DescriptionText")
            @Expose
            private String DescriptionText;

            public List<HighlightText> getDescriptionHighlight() {
                return list(DescriptionHighlight);
            }

            public String getDescriptionText() {
                return string(DescriptionText);
            }

            @SerializedName("DescriptionHighlight")
            @Expose
            private List<HighlightText> DescriptionHighlight = new ArrayList<>();

            @SerializedName("Header")
            @Expose
            private String header;
            @SerializedName("SubTitle")
            @Expose
            private String subTitle;
            /**
             * Chandrabala and Tarabala each come in three parts: a summary string, a sign list,
             * and an end-date string.
             */
            @SerializedName("Chandrabala")
            @Expose
            private String chandrabala;
            @SerializedName("Tarabala")
            @Expose
            private String tarabala;
            @SerializedName("HoraName")
            @Expose
            private String horaName;
            /**
             * Each SubHora carries its own name and start and end strings, separate from this
             * Detail's HoraName.
             */
            @SerializedName("SubHora")
            @Expose
            private List<SubHora> subHora = new ArrayList<>();
            @SerializedName("AdditionalDetails")
            @Expose
            private List<AdditionalDetail> additionalDetails = new ArrayList<>();
            /**
             * Detail_ entries from a nested Details key. Detail_ keeps only Detail's text fields
             * and has no setters.
             */
            @SerializedName("Details")
            @Expose
            private List<Detail_> details = new ArrayList<>();
            @SerializedName("ChandrabalaSigns")
            @Expose
            private List<ChandrabalaSignsModel> ChandrabalaSigns = new ArrayList<>();
            /**
             * Shares the ChandrabalaSignsModel type with ChandrabalaSigns, so both lists hold a
             * title plus a list of detail strings.
             */
            @SerializedName("TarabalaSigns")
            @Expose
            private List<ChandrabalaSignsModel> TarabalaSigns = new ArrayList<>();
            @SerializedName("ChandrabalaEndDate")
            @Expose
            private String ChandrabalaEndDate;
            @SerializedName("TarabalaEndDate")
            @Expose
            private String TarabalaEndDate;
            @SerializedName("Image")
            @Expose
            private String image;
            @SerializedName("Link")
            @Expose
            private String link;
            @SerializedName("Url")
            @Expose
            private String url;

            public String getTarabalaEndDate() {
                return string(TarabalaEndDate);
            }

            public List<ChandrabalaSignsModel> getChandrabalaSigns() {
                return list(ChandrabalaSigns);
            }

            public List<ChandrabalaSignsModel> getTarabalaSigns() {
                return list(TarabalaSigns);
            }

            public String getChandrabalaEndDate() {
                return string(ChandrabalaEndDate);
            }

            /**
             * Its Details list has no initialiser, so getDetails depends on list() alone to return
             * an empty list instead of null.
             */
            public class ChandrabalaSignsModel {

                @SerializedName("Title")
                @Expose
                private String Title;
                @SerializedName("Details")
                @Expose
                private List<String> Details;

                public String getTitle() {
                    return string(Title);
                }

                public List<String> getDetails() {
                    return list(Details);
                }
            }

            public String getDetailsShortDescription() {
                return string(detailsShortDescription);
            }

            public String getDetailsDescription() {
                return string(detailsDescription);
            }

            @SerializedName("DetailsShortDescription")
            @Expose
            private String detailsShortDescription;
            @SerializedName("DetailsDescription")
            @Expose
            private String detailsDescription;

            /**
             * Sun and moon times stay as server-formatted strings; this class does no time parsing
             * or timezone conversion.
             */
            @SerializedName("SunriseTime")
            @Expose
            private String sunriseTime;
            @SerializedName("SunsetTime")
            @Expose
            private String sunsetTime;
            @SerializedName("MoonriseTime")
            @Expose
            private String moonriseTime;
            @SerializedName("MoonsetTime")
            @Expose
            private String moonsetTime;
            /**
             * Held as text. getNakshatraId falls back to "0", not "", so a missing id still reads
             * as a numeric string.
             */
            @SerializedName("NakshatraId")
            @Expose
            private String nakshatraId;
            @SerializedName("MusicNameHindi")
            @Expose
            private String musicNameHindi;
            @SerializedName("MusicName")
            @Expose
            private String musicName;
            @SerializedName("MusicUrl")
            @Expose
            private String musicUrl;
            /**
             * A list of PadaDetail spans. getPadaDetails returns an empty list when the key is
             * absent or null.
             */
            @SerializedName("PadaDetails")
            @Expose
            private List<PadaDetail> padaDetails = new ArrayList<>();

            public List<Detail_> getDetails() {
                return list(details);
            }

            public String getSunriseTime() {
                return string(sunriseTime);
            }

            public String getSunsetTime() {
                return string(sunsetTime);
            }

            public String getMoonriseTime() {
                return string(moonriseTime);
            }

            public String getMoonsetTime() {
                return string(moonsetTime);
            }

            /**
             * For example, a null nakshatraId returns "0", while "12" is returned unchanged.
             */
            public String getNakshatraId() {
                return string(nakshatraId,"0");
            }

            public String getImage() {
                return string(image);
            }

            public String getLink() {
                return string(link);
            }

            public String getUrl() {
                return string(url);
            }

            public String getMusicNameHindi() {
                return string(musicNameHindi);
            }

            public String getMusicName() {
                return string(musicName);
            }

            public String getMusicUrl() {
                return string(musicUrl);
            }

            public List<PadaDetail> getPadaDetails() {
                return list(padaDetails);
            }

            public String getChandrabala() {
                return string(chandrabala);
            }

            public String getTarabala() {
                return string(tarabala);
            }

            public String getHoraName() {
                return string(horaName);
            }

            public List<AdditionalDetail> getAdditionalDetails() {
                return list(additionalDetails);
            }

            public List<SubHora> getSubHora() {
                return list(subHora);
            }
            /**
             * Separate from the enclosing Detail class despite the similar name. It holds only
             * title, subtitle, sub-type, caption and the two description strings, with no setters.
             */
            public class Detail_{

                @SerializedName("Title")
                @Expose
                private String title;
                @SerializedName("SubTitle")
                @Expose
                private String subTitle;
                @SerializedName("SubType")
                @Expose
                private String subType;
                @SerializedName("Caption")
                @Expose
                private String caption;

                @SerializedName("DetailsShortDescription")
                @Expose
                private String detailsShortDescription;
                @SerializedName("DetailsDescription")
                @Expose
                private String detailsDescription;

                public String getCaption() {
                    return string(caption);
                }

                public String getTitle() {
                    return string(title);
                }

                public String getSubTitle() {
                    return string(subTitle);
                }

                public String getSubType() {
                    return string(subType);
                }

                public String getDetailsShortDescription() {
                    return string(detailsShortDescription);
                }

                public String getDetailsDescription() {
                    return string(detailsDescription);
                }
            }
            /**
             * A name/url pair from AdditionalDetails; both read as "" when missing.
             */
            public class AdditionalDetail {

                @SerializedName("Name")
                @Expose
                private String name;
                @SerializedName("Url")
                @Expose
                private String url;

                public String getName() {
                    return string(name);
                }

                public String getUrl() {
                    return string(url);
                }
            }

            /**
             * A sub-period of a hora with its own name and start and end strings, none of them
             * parsed here.
             */
            public class SubHora {

                @SerializedName("HoraName")
                @Expose
                private String horaName;
                @SerializedName("StartTime")
                @Expose
                private String startTime;
                @SerializedName("EndTime")
                @Expose
                private String endTime;

                public String getHoraName() {
                    return string(horaName);
                }

                public String getStartTime() {
                    return string(startTime);
                }

                public String getEndTime() {
                    return string(endTime);
                }
            }
            /**
             * Wraps a single Text string from the DescriptionHighlight list.
             */
            public class HighlightText{

                @SerializedName("Text")
                @Expose
                private String Text;

                public String getText() {
                    return string(Text);
                }
            }

            /**
             * A titled time span from the PadaDetails list, with start and end kept as strings.
             */
            public class PadaDetail {

                @SerializedName("StartTime")
                @Expose
                private String startTime;
                @SerializedName("EndTime")
                @Expose
                private String endTime;
                @SerializedName("Title")
                @Expose
                private String title;

                public String getTitle() {
                    return string(title);
                }

                public String getStartTime() {
                    return string(startTime);
                }

                public String getEndTime() {
                    return string(endTime);
                }
            }

        }
    }
    /**
     * A key/value pair used for platinumPack entries. Both parts are plain strings that fall back
     * to "".
     */
    public class Product {

        @SerializedName("Key")
        @Expose
        private String key;
        @SerializedName("Value")
        @Expose
        private String value;

        public String getKey() {
            return string(key);
        }

        public String getValue() {
            return string(value);
        }
    }

}
