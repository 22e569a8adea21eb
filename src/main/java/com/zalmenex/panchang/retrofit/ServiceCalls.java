/*
 * Form-encoded POST endpoints used through PostRetrofit.getService. Each takes a field map, such
 * as one from PostRetrofit.fieldsWithPrimaryLocation, that Retrofit encodes into the request body,
 * and Retrofit rejects a map with a null key or value before sending. Gson reads replies into the
 * listed model types. The three muhurat-style calls share ChoghadiyaMuhuratModel, and the account
 * deletion and notification calls share Models.LocalNotificationModel.
 */
package com.zalmenex.panchang.retrofit;

import com.zalmenex.panchang.models.BaseModel;
import com.zalmenex.panchang.models.ChoghadiyaMuhuratModel;
import com.zalmenex.panchang.models.DummyModel;
import com.zalmenex.panchang.models.HoraModel;
import com.zalmenex.panchang.models.LanguageModel;
import com.zalmenex.panchang.models.Models;
import com.zalmenex.panchang.models.TithiYogaModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Relative paths below resolve against the base URL set in PostRetrofit.
 */
public interface ServiceCalls {


    // API for deleting the account
    @FormUrlEncoded
    @POST("app/getdeleteaccount")
    Call<Models.LocalNotificationModel> getDeleteAccount(@FieldMap Map<String, String> fields);

    // API for get Notifications
    @FormUrlEncoded
    @POST("dashboard/getcombinednotifications")
    Call<Models.LocalNotificationModel> getLocalNotifications(@FieldMap Map<String, String> fields);

    // API for horaList
    @FormUrlEncoded
    @POST("app/gethoralist")
    Call<BaseModel<HoraModel>> callHoraList(@FieldMap Map<String, String> fields);

    // API for GetLanguageStrings
    @FormUrlEncoded
    @POST("settings/getlanguage")
    Call<BaseModel<LanguageModel>> callGetLanguageStrings(@FieldMap Map<String, String> fields);

    // API for MauhrataList
    @FormUrlEncoded
    @POST("me/getchogadiyamuhurat")
    Call<BaseModel<ChoghadiyaMuhuratModel>> callChoghadiyaMuhurat(@FieldMap Map<String, String> fields);

    // API for MauhrataList
    @FormUrlEncoded
    @POST("me/getghatiMuhurat")
    Call<BaseModel<ChoghadiyaMuhuratModel>> callGhatiMuhurta(@FieldMap Map<String, String> fields);

    // API for MauhrataList
    @FormUrlEncoded
    @POST("me/getgowripanchang")
    Call<BaseModel<ChoghadiyaMuhuratModel>> callGowriPanchang(@FieldMap Map<String, String> fields);

    /**
     * Sends purchase data; the reply is read as BaseModel of DummyModel.
     */
    @FormUrlEncoded
    @POST("app/purchasedata")
    Call<BaseModel<DummyModel>> callSavePurchase(@FieldMap Map<String, String> fields);

    // API for tithi and yoga
    @FormUrlEncoded
    @POST("dashboard/gettithiyogasdetails")
    Call<BaseModel<TithiYogaModel>> callTithiYoga(@FieldMap Map<String, String> fields);
}
