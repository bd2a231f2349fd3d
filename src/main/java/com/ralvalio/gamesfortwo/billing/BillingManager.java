/*
 * Checks and starts the no-ads purchase through the a_2 billing calls. isNoAdsPurchased caches
 * ownership in noAdsOwned, and showBillingStatus either shows a toast or makes the a_2.a call for
 * the same product id.
 */
package com.ralvalio.gamesfortwo.billing;

import android.content.Context;
import android.widget.Toast;

import net.robotmedia.billing.a_2;
import net.robotmedia.billing.b_2;

public class BillingManager {
	private Context context;
	private boolean noAdsOwned = false;

	public BillingManager(Context context) {
		this.context = context;
	}

	public boolean isNoAdsPurchased() {
		// Only a true answer is cached, so while the product is not owned each call asks the
		// library again.
		if (!noAdsOwned) {
			noAdsOwned = a_2.a(context, "com.ralvalio.gamesfortwo.noads");
		}
		return noAdsOwned;
	}

	public void showBillingStatus() {
		b_2 billingStatus = a_2.a(context);
		switch (billingStatus) {
		// Only UNKNOWN and UNSUPPORTED show a toast. SUPPORTED shows nothing and goes straight to
		// the a_2.a call.
		case UNKNOWN:
			Toast.makeText(context, "Billing status: unknown", Toast.LENGTH_SHORT).show();
			break;
		case SUPPORTED:
			a_2.a(context, "com.ralvalio.gamesfortwo.noads", true, null);
			break;
		case UNSUPPORTED:
			Toast.makeText(context, "Billing status: unsupported", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
