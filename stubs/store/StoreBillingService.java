package store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.android.vending.billing.IMarketBillingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store app's billing service, which a device provides and which cannot be had
 * here. It answers the billing check as supported and takes purchase requests (its purchase page
 * is a plain view intent), but never reports a purchase: the user stays unpaid. Only a test's own
 * call to reportPurchase makes it announce one; the purchase information it then sends is signed
 * with the stand-in's own key, which is not the app's.
 */
public class StoreBillingService extends IMarketBillingService.Stub {

    public static final String BIND = "com.android.vending.billing.MarketBillingService.BIND";

    /** Every request received, in order. */
    public final List<Bundle> requests = new ArrayList<>();

    private final Application app;
    private final List<String> reported = new ArrayList<>();
    private final KeyPair key;

    private StoreBillingService(Application app) throws GeneralSecurityException {
        this.app = app;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        key = generator.generateKeyPair();
    }

    /** Answers the app's bind intent with this service, as a device's store app does. */
    public static StoreBillingService install(Application app) throws GeneralSecurityException {
        StoreBillingService service = new StoreBillingService(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND).setPackage("com.android.vending"),
                new ComponentName("com.android.vending", StoreBillingService.class.getName()), service);
        return service;
    }

    @Override
    public Bundle sendBillingRequest(Bundle request) {
        requests.add(request);
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        response.putLong("REQUEST_ID", requests.size());
        String type = request.getString("BILLING_REQUEST");
        if ("REQUEST_PURCHASE".equals(type)) {
            Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://purchase/" + request.getString("ITEM_ID")));
            response.putParcelable("PURCHASE_INTENT", PendingIntent.getActivity(app, requests.size(), page, PendingIntent.FLAG_IMMUTABLE));
        } else if ("GET_PURCHASE_INFORMATION".equals(type)) {
            sendPurchaseInformation(request.getLong("NONCE"), request.getStringArray("NOTIFY_IDS"));
        }
        return response;
    }

    /** A test's own call: the store announces a purchase of itemId. */
    public void reportPurchase(String itemId) {
        reported.add(itemId);
        app.sendBroadcast(new Intent("com.android.vending.billing.IN_APP_NOTIFY").putExtra("notification_id", String.valueOf(reported.size())));
    }

    private void sendPurchaseInformation(long nonce, String[] notifyIds) {
        try {
            JSONArray orders = new JSONArray();
            for (String id : notifyIds) {
                orders.put(new JSONObject()
                        .put("notificationId", id)
                        .put("orderId", "order-" + id)
                        .put("packageName", app.getPackageName())
                        .put("productId", reported.get(Integer.parseInt(id) - 1))
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0));
            }
            String signedData = new JSONObject().put("nonce", nonce).put("orders", orders).toString();
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(key.getPrivate());
            signer.update(signedData.getBytes(StandardCharsets.UTF_8));
            app.sendBroadcast(new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED")
                    .putExtra("inapp_signed_data", signedData)
                    .putExtra("inapp_signature", Base64.encodeToString(signer.sign(), Base64.NO_WRAP)));
        } catch (JSONException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
