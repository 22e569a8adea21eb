/*
 * GET endpoint for the dashboard, served by GetRetrofit.getServiceWithoutLocation. Location values
 * come from these @Query arguments, that client's interceptor appends the shared device
 * parameters, and Gson reads the reply into BaseModel of DashboardModel.
 */
package com.zalmenex.panchang.retrofit;

import com.zalmenex.panchang.models.BaseModel;
import com.zalmenex.panchang.models.DashboardModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RestAPIWithLocation {

    // API for dashboard
    @GET("dashboard/getdashboard")
    Call<BaseModel<DashboardModel>> callDashboard(
            @Query("Latitude") String Latitude,
            @Query("Longitude") String Longitude,
            @Query("LocationOffset") String LocationOffset,
            @Query("DeviceTime") String DeviceTime,
            @Query("Date") String Date,
            @Query("UpdatedVersionFlag") String UpdatedVersionFlag
    );
}
