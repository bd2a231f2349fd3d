/*
 * Subclass of d for CONFIRM_NOTIFICATIONS that keeps the constructor's notify IDs and puts them
 * into each request under NOTIFY_IDS.
 */
package net.robotmedia.billing;

import android.os.Bundle;

public class g extends d {

	private String[] a;
	
	public g(String publicKey, int startId, String[] notifyIds) {
		super(publicKey, startId);
		this.a = notifyIds;
	}

	@Override
	protected void a(Bundle request) {
		request.putStringArray("NOTIFY_IDS", a);
	}

	@Override
	public String c() {
		return "CONFIRM_NOTIFICATIONS";
	}

}
