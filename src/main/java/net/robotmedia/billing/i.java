/*
 * a_2 builds this when a purchase is asked for and queues it until the service is bound. d's send
 * then puts the item into the Bundle through a(Bundle), and calls b(Bundle) only on RESULT_OK.
 */
package net.robotmedia.billing;

import android.app.PendingIntent;
import android.os.Bundle;
import android.util.Log;

/**
 * Asks to buy one item. The answer holds the store's purchase page, which is started at once.
 */
public class i extends d {

	private final String a;
	private final String b;

	/**
	 * The first argument goes to d as the package the request is sent for; a_2 passes
	 * getPackageName() here.
	 */
	public i(String publicKey, int startId, String productId, String developerPayload) {
		super(publicKey, startId);
		this.a = productId;
		this.b = developerPayload;
	}

	@Override
	public String c() {
		return "REQUEST_PURCHASE";
	}

	@Override
	protected void a(Bundle request) {
		request.putString("ITEM_ID", a);
		// The payload is optional; null leaves the key out of the request.
		if (b != null) {
			request.putString("DEVELOPER_PAYLOAD", b);
		}
	}

	@Override
	protected void b(Bundle response) {
		PendingIntent purchasePage = response.getParcelable("PURCHASE_INTENT");
		try {
			// a(k) has already run by now, so a cancelled page is only logged and e() still
			// reports success.
			purchasePage.send();
		} catch (PendingIntent.CanceledException e) {
			Log.w("billing", "purchase page cancelled", e);
		}
	}
}
