/*
 * Subclass of d for GET_PURCHASE_INFORMATION that puts the constructor's notify IDs into each
 * request under NOTIFY_IDS, and whose d() returns true.
 */
package net.robotmedia.billing;

import android.os.Bundle;

public class h extends d {

	private String[] a;
	
	public h(String publicKey, int startId, String[] notifyIds) {
		super(publicKey, startId);
		this.a = notifyIds;
	}

	@Override
	protected void a(Bundle request) {
		request.putStringArray("NOTIFY_IDS", a);
	}

	@Override
	public String c() {
		return "GET_PURCHASE_INFORMATION";
	}
	
	@Override
	public boolean d() {
		return true;
	}

}
