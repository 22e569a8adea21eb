/*
 * Provides one lazily built ServiceCalls proxy for form POST endpoints, plus helpers that prepare
 * its field maps. Unlike GetRetrofit, its application interceptor adds nothing to the URL. Device,
 * locale, token and, optionally, location values are instead put into the form fields by
 * fieldsWithCutomLocation or fieldsWithPrimaryLocation before the call. Every helper logs its
 * fields as a query-like string built by appendQueryParams, which skips UserToken, and swallows
 * any logging failure so the map is still returned.
 */
package com.zalmenex.panchang.retrofit;

import com.zalmenex.panchang.logging.L;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.UtilsKt;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PostRetrofit {
    private static ServiceCalls service;

    /**
     * Asks for a 30-second timeout, which takes effect only if this call is the one that creates
     * the service.
     */
    public static ServiceCalls getService() {
        return service(30);
    }

    public static ServiceCalls getService(int connectionTimeout) {
        return service(connectionTimeout);
    }

    /**
     * The timeout only takes effect when the service is first built. After that the cached proxy
     * is returned and the argument is ignored, so getService(60) after getService() still has
     * 30-second timeouts.
     */
    private static ServiceCalls service(int connectionTimeout) {
        if (service == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
            httpClient.readTimeout(connectionTimeout, TimeUnit.SECONDS);
            httpClient.addInterceptor(interceptor);
            httpClient.addNetworkInterceptor(networkInterceptor);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/public/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
            service = retrofit.create(ServiceCalls.class);
        }
        return service;
    }

    private static final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            HttpUrl originalHttpUrl = originalRequest.url();
            // Rebuilds the URL without changes; form fields travel in the body, so the logged URL
            // shows only the path and any query part.
            HttpUrl url = originalHttpUrl.newBuilder().
                    build();

            Request.Builder requestBuilder = originalRequest.newBuilder().url(url);

            Request request = requestBuilder.build();
            Response response = chain.proceed(request);
            L.m("url", "RETROFIT_URL " + response.request().url());
            if (response.isSuccessful()) {
                return response;
            }
            L.error(new Exception("Oops! Something went wrong. Please try again later."));
            return response;
        }
    };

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
                            // Prints the percentage only for a positive length, so an unknown or
                            // zero length never divides by zero; 300 of 1200 bytes gives 25% done.
                            if (contentLength > 0) System.out.format("%d%% done\n", (100 * bytesRead) / contentLength);
                        }
                    }))
                    .build();
        }
    };

    /**
     * Adds nothing and returns the very map passed in, not a copy, after logging it.
     */
    public static Map<String, String> fieldsWithNoAdditionalParams(HashMap<String, String> fields) {
        try {
            L.m("url query params", "?" + appendQueryParams(fields));
        } catch (Exception e) {
            L.error(e);
        }
        return fields;
    }

    /**
     * do not update location params, which are already included in the request
     */
    public static Map<String, String> fieldsWithCutomLocation(HashMap<String, String> input) {
        // Copies the input so the caller's map is left untouched.
        HashMap<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> entry : input.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        // Put after the copy, so these fixed keys replace any same-named input entries; Latitude,
        // Longitude and LocationOffset are not touched, so the caller's own values are kept.
        params.put("DeviceType", "mobile");
        params.put("Platform", "Android");
        params.put("AppVersion", "1.1.3");
        params.put("Language", Locale.getDefault().getLanguage());
        params.put("DeviceId", NativeUtils.getAndroidID());
        params.put("SubscriptionFlag", "Y");
        params.put("AdvertiserId", NativeUtils.GOOGLE_ADID);
        params.put("DeviceOffset", NativeUtils.getDeviceOffset());
        params.put("UserToken", NativeUtils.getUserToken());

        try {
            L.m("url query params", "?" + appendQueryParams(params));
        } catch (Exception e) {
            L.error(e);
        }
        return params;
    }

    public static Map<String, String> fieldsWithPrimaryLocation(HashMap<String, String> input) {
        HashMap<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> entry : input.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        // Stored location values overwrite any location keys in the input, as do the fixed keys
        // below.
        params.put("Latitude", UtilsKt.getLocationPref().getLatitude());
        params.put("Longitude", UtilsKt.getLocationPref().getLongitude());
        params.put("LocationOffset", UtilsKt.getLocationPref().getLocationOffset());
        params.put("DeviceType", "mobile");
        params.put("Platform", "Android");
        params.put("AppVersion", "1.1.3");
        params.put("Language", Locale.getDefault().getLanguage());
        params.put("DeviceId", NativeUtils.getAndroidID());
        params.put("SubscriptionFlag", "Y");
        params.put("AdvertiserId", NativeUtils.GOOGLE_ADID);
        params.put("DeviceOffset", NativeUtils.getDeviceOffset());
        params.put("UserToken", NativeUtils.getUserToken());

        try {
            L.m("url query params", "?" + appendQueryParams(params));
        } catch (Exception e) {
            L.error(e);
        }
        return params;
    }

    /**
     * Joins entries as key=value with & between them, URL-encoding both in UTF-8. For example,
     * {A=1, B=x y} gives A=1&B=x+y, though possibly in another order since HashMap order is
     * unspecified. A null value makes URLEncoder throw NullPointerException, which the calling
     * helpers catch and log.
     */
    private static String appendQueryParams(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (Map.Entry<String, String> entry : params.entrySet()) {
            // only used for logging, so the user token is left out
            if ("UserToken".equals(entry.getKey()))
                continue;

            // first keeps a leading & off; it is cleared only after a kept entry, so skipping
            // UserToken first leaves no stray separator.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        return result.toString();
    }
}
