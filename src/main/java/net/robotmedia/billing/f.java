/*
 * Subclass of d: c() returns CHECK_BILLING_SUPPORTED, a() returns 2, each request gets ITEM_TYPE
 * subs, and b(Bundle) passes e() to a_2.b.
 */
package net.robotmedia.billing;

import android.os.Bundle;

public class f extends d {
	
	public f(String publicKey, int startId) {
		super(publicKey, startId);
	}

	@Override
	protected int a() {
		return 2;
	}

	@Override
	public String c() {
		return "CHECK_BILLING_SUPPORTED";
	}

	@Override
	protected void b(Bundle response) {
		a_2.b(e());

	}
	
	@Override
	protected void a(Bundle request) {
		request.putString("ITEM_TYPE", "subs");
	}

}
