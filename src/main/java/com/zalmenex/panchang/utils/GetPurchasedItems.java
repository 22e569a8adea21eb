/*
 * Binds to the Play Store billing service, and once it connects, reads the app's owned in-app and
 * subscription purchases on a background task. Binding is asynchronous: onServiceConnected stores
 * the service interface in mService and starts a GetPurchase task. That task queries both purchase
 * types and collects product IDs and purchase tokens. Back on the UI thread it unbinds, marks
 * owned products in Pricing and passes the four lists to the CallBack. mService, IsBound and
 * activity are shared between the connection callbacks and the task.
 */
package com.zalmenex.panchang.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.zalmenex.panchang.logging.L;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetPurchasedItems {

    /**
     * Set once bindService returns without throwing and cleared after unbinding, so onPostExecute
     * and onCancelled never unbind twice.
     */
    private boolean IsBound;
    /**
     * Only the three-argument constructor sets this; onCancelled reads it to decide whether to
     * dismiss ProgressHUD.
     */
    private boolean showProgressHUD = false;
    /**
     * Null until onServiceConnected runs; reset on disconnect and after the task finishes, and the
     * background query does nothing while it is null.
     */
    private IInAppBillingService mService;
    private Activity activity;
    private CallBack callBack;

    /**
     * Called on the UI thread after Pricing has been updated; any of the lists may be empty if the
     * service was missing or a query failed.
     */
    public interface CallBack {
        void OnSuccess(ArrayList<String> purchaseSKUs, ArrayList<String> purchaseTokens, ArrayList<String> purchaseSubSKUs, ArrayList<String> purchaseSubTokens);
    }

    public interface ServerProductCallback {
        void response();
    }

    /**
     * Returns before any purchase is read: the query starts only when onServiceConnected fires.
     * serviceConnection is a field initializer, so it is already set when bindService runs here.
     * If binding throws, the error is logged and IsBound stays false.
     */
    public GetPurchasedItems(Activity activity, CallBack callBack) {
        try {
            this.activity = activity;
            this.callBack = callBack;
            // setPackage makes the intent explicit, which bindService requires on current Android
            // versions.
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            IsBound = true;
        } catch (Exception e) {
            L.error(e);
        }
    }

    /**
     * Same binding as the other constructor, but also records whether a progress HUD should be
     * dismissed on cancel.
     */
    public GetPurchasedItems(boolean showProgressHUD, Activity activity, CallBack callBack) {
        try {
            this.showProgressHUD = showProgressHUD;
            this.activity = activity;
            this.callBack = callBack;
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            IsBound = true;
        } catch (Exception e) {
            L.error(e);
        }
    }

    /**
     * doInBackground runs on a worker thread; onPostExecute and onCancelled run on the UI thread.
     * Each task fills its own four lists.
     */
    private class GetPurchase extends AsyncTask<Void, Void, Void> {

        private final int GOOGLE_API_VERSION = 3;
        private final String PRODUCT_TYPE_MANAGED = "inapp";
        private final String PRODUCT_TYPE_SUB = "subs";
        private final int RESPONSE_RESULT_OK = 0;
        private final String RESPONSE_CODE = "RESPONSE_CODE";
        private final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
        private final String INAPP_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
        private final String INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
        private final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
        private final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
        private final String RESPONSE_ORDER_ID = "orderId";
        private final String RESPONSE_PRODUCT_ID = "productId";
        private final String RESPONSE_PACKAGE_NAME = "packageName";
        private final String RESPONSE_PURCHASE_TIME = "purchaseTime";
        private final String RESPONSE_PURCHASE_STATE = "purchaseState";
        private final String RESPONSE_PURCHASE_TOKEN = "purchaseToken";
        private final String RESPONSE_DEVELOPER_PAYLOAD = "developerPayload";
        private final String RESPONSE_TYPE = "type";
        private final String RESPONSE_TITLE = "title";
        private final String RESPONSE_DESCRIPTION = "description";
        private final String RESPONSE_PRICE = "price";
        private final String RESPONSE_PRICE_CURRENCY = "price_currency_code";
        private final String RESPONSE_PRICE_MICROS = "price_amount_micros";
        private final String RESPONSE_SUBSCRIPTION_PERIOD = "subscriptionPeriod";
        private final String RESPONSE_AUTO_RENEWING = "autoRenewing";
        private final String RESPONSE_FREE_TRIAL_PERIOD = "freeTrialPeriod";
        private final String RESPONSE_INTRODUCTORY_PRICE = "introductoryPrice";
        private final String RESPONSE_INTRODUCTORY_PRICE_MICROS = "introductoryPriceAmountMicros";
        private final String RESPONSE_INTRODUCTORY_PRICE_PERIOD = "introductoryPricePeriod";
        private final String RESPONSE_INTRODUCTORY_PRICE_CYCLES = "introductoryPriceCycles";
        /**
         * In-app product IDs and tokens go into the first two lists, subscription ones into the
         * last two; IDs and tokens come from separate service lists.
         */
        private final ArrayList<String> purchaseSKUs = new ArrayList<>();
        private final ArrayList<String> purchaseTokens = new ArrayList<>();
        private final ArrayList<String> purchaseSubSKUs = new ArrayList<>();
        private final ArrayList<String> purchaseSubTokens = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (mService != null) {
                    // A null continuation token asks for the first page of results, and no later
                    // page is requested.
                    Bundle ownedItems = mService.getPurchases(
                            GOOGLE_API_VERSION, activity.getPackageName(), PRODUCT_TYPE_MANAGED, null);
                    // A response code other than 0 skips this purchase type; the subscription
                    // query below still runs.
                    if (ownedItems != null && ownedItems.getInt(RESPONSE_CODE) == RESPONSE_RESULT_OK) {

                        // INAPP_PURCHASE_ITEM_LIST holds the product IDs that are added directly
                        // to purchaseSKUs.
                        ArrayList<String> purchaseDataList =
                                ownedItems.getStringArrayList(INAPP_PURCHASE_ITEM_LIST);
                        ArrayList<String> purchaseDataSignatureList =
                                ownedItems.getStringArrayList(INAPP_DATA_SIGNATURE_LIST);
                        // Despite the variable name, this holds the JSON purchase records for the
                        // in-app query; each non-empty record gives one token.
                        ArrayList<String> purchaseSubDataList =
                                ownedItems.getStringArrayList(INAPP_PURCHASE_DATA_LIST);

                        if (purchaseDataList != null)
                            purchaseSKUs.addAll(purchaseDataList);
                        if (purchaseSubDataList != null) {
                            for (int i = 0; i < purchaseSubDataList.size(); ++i) {
                                String purchaseDataSub = purchaseSubDataList.get(i);
                                if (!TextUtils.isEmpty(purchaseDataSub)) {
                                    // For a record like {"productId":"108","purchaseToken":"abc"},
                                    // "abc" is added. Malformed JSON or a missing purchaseToken
                                    // throws and jumps to the catch, which also skips the
                                    // subscription query.
                                    JSONObject o = new JSONObject(purchaseDataSub);
                                    String purchaseToken = o.getString(RESPONSE_PURCHASE_TOKEN);
                                    purchaseTokens.add(purchaseToken);
                                }
                            }
                        }
                    }
                    // The same parsing for subscriptions, writing to the sub lists; it runs even
                    // if the in-app response was not OK.
                    ownedItems = mService.getPurchases(
                            GOOGLE_API_VERSION, activity.getPackageName(), PRODUCT_TYPE_SUB, null);
                    if (ownedItems != null && ownedItems.getInt(RESPONSE_CODE) == RESPONSE_RESULT_OK) {

                        ArrayList<String> purchaseDataList =
                                ownedItems.getStringArrayList(INAPP_PURCHASE_ITEM_LIST);
                        ArrayList<String> purchaseDataSignatureList =
                                ownedItems.getStringArrayList(INAPP_DATA_SIGNATURE_LIST);
                        ArrayList<String> purchaseSubDataList =
                                ownedItems.getStringArrayList(INAPP_PURCHASE_DATA_LIST);

                        if (purchaseDataList != null)
                            purchaseSubSKUs.addAll(purchaseDataList);
                        if (purchaseSubDataList != null) {
                            for (int i = 0; i < purchaseSubDataList.size(); ++i) {
                                String purchaseDataSub = purchaseSubDataList.get(i);
                                if (!TextUtils.isEmpty(purchaseDataSub)) {
                                    JSONObject o = new JSONObject(purchaseDataSub);
                                    String purchaseToken = o.getString(RESPONSE_PURCHASE_TOKEN);
                                    purchaseSubTokens.add(purchaseToken);
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Failures are only printed, and the task still ends normally, so onPostExecute
                // runs with whatever the lists held so far.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            try {

                if (showProgressHUD) ProgressHUD.dismissHUD();
                if (null != activity && null != serviceConnection && IsBound) {
                    activity.unbindService(serviceConnection);
                    IsBound = false;
                }
                if (mService != null) mService = null;

            } catch (Exception e) {
                L.error(e);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                // Unbinds before using the results and clears IsBound so the binding is released
                // only once.
                if (null != activity && null != serviceConnection && IsBound) {
                    activity.unbindService(serviceConnection);
                    IsBound = false;
                }
                // setAll only turns on the flag for ID "108", so in-app and subscription results
                // can both unlock it but never lock it.
                Pricing.setAll(purchaseSKUs);
                Pricing.setAll(purchaseSubSKUs);

            } catch (Exception e) {
                L.error(e);
            }
            // Outside the try, so mService is cleared even if updating Pricing throws.
            if (mService != null) mService = null;
            if (callBack != null) {
                // Pricing's apply has already updated the in-memory preferences, so
                // Pricing.getAdvancedPanchang inside OnSuccess sees the new value.
                callBack.OnSuccess(purchaseSKUs, purchaseTokens, purchaseSubSKUs, purchaseSubTokens);
            }
        }
    }

    /**
     * Created as a field initializer, before either constructor body runs.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only drops the interface; IsBound is left set, so the later unbind still happens.
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Runs on the main thread; every connection starts a new GetPurchase, so the query
            // begins only after the interface is set here.
            mService = IInAppBillingService.Stub.asInterface(service);
            new GetPurchase().execute();
        }
    };
}
