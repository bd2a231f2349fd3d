/*
 * Exercises the no-ads purchase flow from the main menu's shop dialog against a store billing
 * service installed in the test's application. It checks each request the app sends to that
 * service and that the purchase is never recorded. The billing code keeps static state, so setUp
 * puts it back by reflection before every test. A second test makes the service unbindable and
 * expects the unsupported status.
 */
package com.ralvalio.gamesfortwo.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.database.FreshDatabase;
import com.ralvalio.gamesfortwo.ui.activities.MainMenuRusActivity;

import net.robotmedia.billing.a_2;
import net.robotmedia.billing.b_2;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import store.StoreBillingService;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    private static final String NO_ADS = "com.ralvalio.gamesfortwo.noads";

    private Application app;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        app = RuntimeEnvironment.getApplication();
        // the billing controller is static: start each test unbound with an unknown status
        set("b", b_2.UNKNOWN);
        set("o", null);
        set("p", null);
        // Clears the static list in q so that nothing an earlier test left in it carries over.
        Field queue = a_2.class.getDeclaredField("q");
        queue.setAccessible(true);
        ((List<?>) queue.get(null)).clear();
    }

    @Test
    public void purchaseWithTheStandInStaysUnpaid() throws Exception {
        StoreBillingService store = StoreBillingService.install(app);
        Activity menu = Robolectric.buildActivity(MainMenuRusActivity.class).setup().get();
        BillingManager billing = new BillingManager(menu);
        assertFalse(billing.isNoAdsPurchased());

        Dialog offer = openOffer(menu);
        assertEquals("Turn the ads off for good.", ((TextView) offer.findViewById(ViewIds.dialog_text)).getText().toString());
        offer.findViewById(ViewIds.purchase_btn).performClick();
        // The first click only shows the still unknown status; idling the main looper then lets
        // the support check reach the service as its first request.
        assertEquals("Billing status: unknown", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CHECK_BILLING_SUPPORTED", store.requests.get(0).getString("BILLING_REQUEST"));

        // The second click sends the purchase request and starts an activity with the item's
        // purchase URI.
        offer.findViewById(ViewIds.purchase_btn).performClick();
        Bundle purchase = store.requests.get(1);
        assertEquals("REQUEST_PURCHASE", purchase.getString("BILLING_REQUEST"));
        assertEquals(NO_ADS, purchase.getString("ITEM_ID"));
        assertEquals("com.ralvalio.gamesfortwo", purchase.getString("PACKAGE_NAME"));
        assertEquals("market://purchase/" + NO_ADS, shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(billing.isNoAdsPurchased());

        // a purchase notice whose signature does not verify with the app's key is not recorded
        store.reportPurchase(NO_ADS);
        shadowOf(Looper.getMainLooper()).idle();
        // After the notice, the app asks for purchase information with a NONCE, which is the third
        // request.
        Bundle information = store.requests.get(2);
        assertEquals("GET_PURCHASE_INFORMATION", information.getString("BILLING_REQUEST"));
        assertTrue(information.containsKey("NONCE"));
        // A second idle lets any queued work run; the checks that follow expect no-ads still false
        // and no fourth request sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(billing.isNoAdsPurchased());
        assertEquals(3, store.requests.size());

        offer.findViewById(ViewIds.cross).performClick();
        assertFalse(offer.isShowing());
    }

    @Test
    public void withoutABillingServiceTheStatusIsUnsupported() {
        // Robolectric makes bindService fail for this action, so no billing service can be
        // reached.
        shadowOf(app).declareActionUnbindable(StoreBillingService.BIND);
        Activity menu = Robolectric.buildActivity(MainMenuRusActivity.class).setup().get();
        openOffer(menu).findViewById(ViewIds.purchase_btn).performClick();
        assertEquals("Billing status: unsupported", ShadowToast.getTextOfLatestToast());
        assertEquals(b_2.UNSUPPORTED, a_2.a(menu));
    }

    private static Dialog openOffer(Activity menu) {
        // Clicking the shop button must open the offer dialog, which is taken as the latest dialog
        // Robolectric has seen.
        menu.findViewById(ViewIds.shopButton).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        return offer;
    }

    private static void set(String name, Object value) throws Exception {
        // Sets a static field of a_2 by name; null works as the target because the field is
        // static.
        Field field = a_2.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
