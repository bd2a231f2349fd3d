/*
 * Subclass of d whose c() returns CHECK_BILLING_SUPPORTED and whose b(Bundle) ignores the bundle
 * and passes e() to a_2.a.
 */
package net.robotmedia.billing;

import android.os.Bundle;

public class e extends d {

	public e(String publicKey, int startId) {
		super(publicKey, startId);
	}

	@Override
	public String c() {
		return "CHECK_BILLING_SUPPORTED";
	}

	@Override
	protected void b(Bundle response) {
		a_2.a(e());
	}

}
