/*
 * Builds two Retrofit services against one base URL, each on its own OkHttp client with 30-second
 * connect and read timeouts. Both clients first run an application interceptor that appends shared
 * device query parameters, logs the URL and logs an error on non-2xx replies. A network
 * interceptor then wraps the response body to print read progress. The names cross over:
 * getServiceWithLocation returns a RestAPI whose interceptor also appends Latitude, Longitude and
 * LocationOffset, while getServiceWithoutLocation returns a RestAPIWithLocation whose interceptor
 * leaves them out. Each service is made on its first call and reused.
 */
package com.zalmenex.panchang.retrofit;

import com.zalmenex.panchang.logging.L;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.UtilsKt;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetRetrofit {
    /**
     * Cache for getServiceWithoutLocation, despite its name; the client behind it adds no location
     * parameters.
     */
    private static RestAPIWithLocation serviceWithLocation;
    private static RestAPI service;

    /**
     * Builds the RestAPI proxy on the first call, stores it in the field named service and returns
     * that same proxy afterwards.
     */
    public static RestAPI getServiceWithLocation() {
        if (service == null) {
            service = getConnectorWithLocationParam().create(RestAPI.class);
        }
        return service;
    }

    public static RestAPIWithLocation getServiceWithoutLocation() {
        if (serviceWithLocation == null) {
            serviceWithLocation = getConnectorWithoutLocationParams().create(RestAPIWithLocation.class);
        }
        return serviceWithLocation;
    }

    /**
     * Values are read on every request, so changes to the stored location, locale or token apply
     * to the next call without rebuilding the client. addQueryParameter appends rather than
     * replaces, so a request that already carries one of these names ends up with it twice.
     */
    private static final Interceptor interceptorWithLocation = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            HttpUrl originalHttpUrl = originalRequest.url();
            HttpUrl url = originalHttpUrl.newBuilder()
                    .addQueryParameter("AppVersion", "1.1.3")
                    .addQueryParameter("DeviceId", NativeUtils.getAndroidID())
                    .addQueryParameter("AdvertiserId", NativeUtils.GOOGLE_ADID).
                            addQueryParameter("Language", Locale.getDefault().getLanguage())
                    .addQueryParameter("DeviceOffset", NativeUtils.getDeviceOffset())
                    .addQueryParameter("Latitude", UtilsKt.getLocationPref().getLatitude())
                    .addQueryParameter("Longitude", UtilsKt.getLocationPref().getLongitude())
                    .addQueryParameter("LocationOffset", UtilsKt.getLocationPref().getLocationOffset())
                    .addQueryParameter("Platform", "Android")
                    .addQueryParameter("UserToken", NativeUtils.getUserToken())
                    .addQueryParameter("DeviceType", "mobile")
                    .build();

            Request.Builder requestBuilder = originalRequest.newBuilder().url(url);

            Request request = requestBuilder.build();
            Response response = chain.proceed(request);
            // the user token is left out of the logged url
            L.m("url", "RETROFIT_URL " + response.request().url().newBuilder().removeAllQueryParameters("UserToken").build());
            // Both branches return the same response; an unsuccessful status is only logged here,
            // so the Retrofit callback still receives it and must check it.
            if (response.isSuccessful()) {
                return response;
            }
            L.error(new Exception("Oops! Something went wrong. Please try again later."));
            return response;
        }
    };

    private static final Interceptor interceptorWithoutLocation = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            HttpUrl originalHttpUrl = originalRequest.url();
            HttpUrl url = originalHttpUrl.newBuilder().
                    addQueryParameter("AppVersion", "1.1.3")
                    .addQueryParameter("DeviceId", "")
                    .addQueryParameter("AdvertiserId", NativeUtils.GOOGLE_ADID)
                    .addQueryParameter("Language", Locale.getDefault().getLanguage())
                    .addQueryParameter("DeviceOffset", NativeUtils.getDeviceOffset())
                    .addQueryParameter("Platform", "Android")
                    .addQueryParameter("UserToken", NativeUtils.getUserToken())
                    .addQueryParameter("DeviceType", "mobile")
                    .build();

            Request.Builder requestBuilder = originalRequest.newBuilder().url(url);

            Request request = requestBuilder.build();
            Response response = chain.proceed(request);
            // the user token is left out of the logged url
            L.m("url", "RETROFIT_URL " + response.request().url().newBuilder().removeAllQueryParameters("UserToken").build());
            if (response.isSuccessful()) {
                return response;
            }
            L.error(new Exception("Oops! Something went wrong. Please try again later."));
            return response;
        }
    };

    private static Retrofit getConnectorWithLocationParam() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(interceptorWithLocation);
        // Application interceptors run before network interceptors, so the query parameters are
        // already on the URL by the time the progress wrapper handles the network exchange.
        httpClient.addNetworkInterceptor(networkInterceptor);
        return retrofit(httpClient);
    }

    private static Retrofit getConnectorWithoutLocationParams() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(interceptorWithoutLocation);
        httpClient.addNetworkInterceptor(networkInterceptor);
        return retrofit(httpClient);
    }

    /**
     * Declared after the methods that use it; this works because all static fields are set during
     * class initialisation, before any of those methods can run.
     */
    private static final Interceptor networkInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), new ProgressListener() {
                        @Override
                        public void update(long bytesRead, long contentLength, boolean done) {
                            System.out.println(bytesRead);
                            System.out.println(contentLength);
                            System.out.println(done);
                            // The contentLength > 0 guard skips the percentage when the length is
                            // unknown or zero and avoids dividing by zero; 512 of 2048 bytes
                            // prints 25% done.
                            if (contentLength > 0) System.out.format("%d%% done\n", (100 * bytesRead) / contentLength);
                        }
                    }))
                    .build();
        }
    };

    /**
     * Shared by both connectors: the base URL and Gson converter are the same, and only the client
     * passed in differs.
     */
    private static Retrofit retrofit(OkHttpClient.Builder httpClient) {
        return new Retrofit.Builder()
                .baseUrl("https://api.example/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }
}
