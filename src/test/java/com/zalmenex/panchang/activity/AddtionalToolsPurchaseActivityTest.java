/*
 * Robolectric tests of the purchase screen for the extra tools. The backend is started and Pricing
 * is cleared before each test, and Pricing is cleared again after, so an unlock never carries
 * over. One test taps buy with no Play billing and checks that nothing unlocks or opens. The other
 * two build a Purchase from JSON and hand it to the screen's billing listener through reflection.
 * They then check what follows when the backend accepts the purchase or refuses it.
 */
package com.zalmenex.panchang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.newbilling.BillingManager;
import com.zalmenex.panchang.utils.Pricing;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AddtionalToolsPurchaseActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AddtionalToolsPurchaseActivity screen;

    @Before
    public void openUnpaid() throws Exception {
        // The backend has to be running before the screen is built, because setup() runs onCreate
        // right away.
        Settle.backend();
        Pricing.clearAll();
        screen = Robolectric.buildActivity(AddtionalToolsPurchaseActivity.class).setup().get();
    }

    @After
    public void resetPricing() {
        Pricing.clearAll();
    }

    @Test
    public void buyWithoutPlayKeepsEveryToolLocked() throws Exception {
        TextView buy = screen.findViewById(R.id.btn_purchase);
        // The expected price label is checked exactly, currency sign included.
        assertEquals("Buy Now $19.99", buy.getText().toString());
        assertEquals("Choghadiya Muhurat", ((TextView) screen.findViewById(R.id.txt_chochadiya)).getText().toString());
        buy.performClick();
        // Two seconds of main-looper time let any late callback arrive before the test asserts
        // that nothing changed.
        Settle.run(2);
        assertFalse(Pricing.getAdvancedPanchang());
        assertFalse(screen.isFinishing());
        // A null here means the screen started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void completedPurchaseUnlocksSavesAndReopensTheCalendar() throws Exception {
        deliver("purchase-token");
        // Waits up to 45 seconds of real time for the backend to accept the purchase and for the
        // screen to finish.
        assertTrue(Settle.until(screen::isFinishing, 45));
        assertTrue(Pricing.getAdvancedPanchang());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PanchangCalendarActivity.class.getName(), next.getComponent().getClassName());
        // The flags must match exactly: new task plus clear task, and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void refusedSaveShowsTheMessageAndStays() throws Exception {
        // An empty purchase token makes the save fail. The test expects the toast below and no
        // navigation.
        deliver("");
        assertTrue(Settle.until(() -> ShadowToast.getTextOfLatestToast() != null, 45));
        assertEquals("The purchase has no token.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void deliver(String token) throws Exception {
        // The JSON is parsed into a Purchase with an empty signature. Only the purchaseToken field
        // is spliced in from the argument.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.3312-4405-2291-80417\",\"packageName\":\"com.zalmenex.panchang\","
                + "\"productId\":\"108\",\"purchaseTime\":1767225600000,\"purchaseState\":0,\"purchaseToken\":\"" + token
                + "\",\"quantity\":1,\"acknowledged\":true}", "");
        // The fields "billingManager" and "mBillingUpdatesListener" are read by name. Renaming
        // either one breaks these tests at run time.
        BillingManager manager = ReflectionHelpers.getField(screen, "billingManager");
        BillingManager.BillingUpdatesListener listener = ReflectionHelpers.getField(manager, "mBillingUpdatesListener");
        // Hands the listener an OK result with a one-item list, the way a finished billing flow
        // would.
        listener.onOurPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), List.of(purchase));
    }
}
