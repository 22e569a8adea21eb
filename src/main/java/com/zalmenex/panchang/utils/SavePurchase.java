/*
 * Records a completed purchase with the server, then notifies the caller. Construction runs the
 * whole flow: only the advanced SKU is posted with its order id and token, and any other SKU
 * reports saved at once. The saved callback fires at most once per instance, and on the server
 * path only when the response's success flag is "Y".
 */
package com.zalmenex.panchang.utils;

import android.app.Activity;

import com.zalmenex.panchang.logging.L;
import com.zalmenex.panchang.models.BaseModel;
import com.zalmenex.panchang.models.DummyModel;
import com.zalmenex.panchang.retrofit.PostRetrofit;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavePurchase {

    private Activity activity;
    private boolean showLoader;
    private String SKU, OrderId, PurchaseToken;
    private CallBack callBack;

    public SavePurchase(Activity activity, boolean showLoader, String SKU, String OrderId, String PurchaseToken, CallBack callBack) {
        this.activity = activity;
        this.showLoader = showLoader;
        this.SKU = SKU;
        this.OrderId = OrderId;
        this.PurchaseToken = PurchaseToken;
        this.callBack = callBack;
        // Starting from the constructor means creating the object sends the request; there is no
        // separate start call.
        execute();
    }

    private void execute() {
        // A null SKU makes canStorePurchase throw, so the exception leaves the constructor.
        if (canStorePurchase()) {
            callSavePurchase();
        } else {
            callBack();
        }
    }

    private void callSavePurchase() {

        // Every show here is paired with a dismissHUD in both onResponse and onFailure.
        if (showLoader) ProgressHUD.show(activity);

        HashMap<String, String> map = new HashMap<>();
        // The SKU is sent under the key "PurchaseId".
        map.put("PurchaseId", SKU);
        map.put("OrderId", OrderId);
        map.put("PurchaseToken", PurchaseToken);

        Call<BaseModel<DummyModel>> call = PostRetrofit.getService().callSavePurchase(
                PostRetrofit.fieldsWithPrimaryLocation(map));
        // The request runs asynchronously; on Android, Retrofit delivers these callbacks on the
        // main thread, where the HUD calls must run.
        call.enqueue(new Callback<BaseModel<DummyModel>>() {
            @Override
            public void onResponse(Call<BaseModel<DummyModel>> call, Response<BaseModel<DummyModel>> response) {
                try {
                    if (showLoader) ProgressHUD.dismissHUD();

                    // An unsuccessful HTTP status, a null body or null details fall through
                    // silently, with no callback and no message.
                    if (response.isSuccessful()) {
                        BaseModel<DummyModel> baseModel = response.body();

                        if (baseModel != null) {

                            DummyModel dummyModel = baseModel.getDetails();

                            if (dummyModel != null) {

                                // A null success flag throws here and is only logged by the catch
                                // below.
                                if (dummyModel.getSuccessFlag().equals("Y")) {

                                    callBack();

                                } else {
                                    // Any other flag shows the server's message, and saved is not
                                    // called.
                                    L.t(dummyModel.getMessage());
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    L.error(e);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<DummyModel>> call, Throwable t) {
                if (showLoader) ProgressHUD.dismissHUD();
                // On a network failure the error is only logged, and the callback never fires.
                L.error(t);
            }
        });
    }

    private boolean canStorePurchase() {
        return SKU.equals(Pricing.AdvancedPanchang);
    }

    private void callBack() {
        // A null callback is tolerated; the purchase is still saved.
        if (callBack != null) callBack.saved();
    }

    public interface CallBack {
        void saved();
    }
}
