/*
 * Subclass of i whose a() returns 2 and whose requests get ITEM_TYPE subs after super.a(request)
 * runs.
 */
package net.robotmedia.billing;

import android.os.Bundle;

public class j extends i {

	public j(String publicKey, int startId,
			String productId, String developerPayload) {
		super(publicKey, startId, productId, developerPayload);
	}
	
	@Override
	protected void a(Bundle request) {
		super.a(request);
		request.putString("ITEM_TYPE", "subs");
	}
	
	@Override
	protected int a() {
		return 2;
	}

}
