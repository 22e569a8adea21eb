/*
 * Declares no request methods; GetRetrofit.getServiceWithLocation still builds a proxy of it.
 */
package com.zalmenex.panchang.retrofit;

public interface RestAPI {
}
