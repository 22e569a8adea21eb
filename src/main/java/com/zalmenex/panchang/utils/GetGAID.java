/*
 * Constructing the object starts a background task that asks Play services for the advertising ID
 * using the application context. The result is stored in NativeUtils.GOOGLE_ADID on the main
 * thread. On any failure the stored value is an empty string.
 */
package com.zalmenex.panchang.utils;

import android.os.AsyncTask;

import com.zalmenex.panchang.logging.L;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class GetGAID {

	public GetGAID(){

		new AsyncTask<Void, Void, String>() {

			protected String doInBackground(Void... params) {

				String adId = "";
				// If the lookup throws, adInfo stays null. The getId() call below then throws
				// inside the inner try and is printed, so adId keeps its empty default.
				AdvertisingIdClient.Info adInfo = null;

				try {
					adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.Companion.getApp());
				} catch (GooglePlayServicesNotAvailableException e) {
					try {
						e.printStackTrace();
					} catch (Exception exception) {
						L.error(exception);
						return "";
					}
				} catch (GooglePlayServicesRepairableException e) {
					try {
						e.printStackTrace();
					} catch (Exception exception) {
						L.error(exception);
						return "";
					}
				} catch (Exception e) {
					try {
						e.printStackTrace();
					} catch (Exception exception) {
						L.error(exception);
						return "";
					}
				}
				try {
					try {
						adId = adInfo.getId();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception exception) {
					L.error(exception);
					return "";
				}
				return adId;
			}

			@Override
			protected void onPostExecute(String adId) {
				// Runs on the main thread, so readers of GOOGLE_ADID see an empty string only
				// after the lookup has finished.
				L.m("GAID",adId);
				NativeUtils.GOOGLE_ADID = adId;
			}
		}.execute();

	}

}
