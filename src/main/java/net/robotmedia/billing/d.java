package net.robotmedia.billing;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;

import java.security.SecureRandom;

/**
 * A request to the store's billing service. Its Bundle carries the type c(), the API version a(),
 * the package name and the fields a(Bundle) adds; a request for which d() is true also carries a
 * nonce. The answer goes to a(k) and, on RESULT_OK, to b(Bundle).
 */
public abstract class d {

	private static final SecureRandom a = new SecureRandom();

	/** The package the request is sent for (the subclasses' first constructor argument). */
	private final String b;
	private boolean c;

	public d(String packageName, int startId) {
		this.b = packageName;
	}

	protected int a() {
		return 1;
	}

	public abstract String c();

	protected void b(Bundle response) {
	}

	protected void a(Bundle request) {
	}

	public boolean d() {
		return false;
	}

	public void a(k result) {
		c = result == k.RESULT_OK;
	}

	public boolean e() {
		return c;
	}

	final void a(IMarketBillingService service) throws RemoteException {
		Bundle request = new Bundle();
		request.putString("BILLING_REQUEST", c());
		request.putInt("API_VERSION", a());
		request.putString("PACKAGE_NAME", b);
		if (d()) {
			request.putLong("NONCE", a.nextLong());
		}
		a(request);
		Bundle response = service.sendBillingRequest(request);
		k result = k.a(response.getInt("RESPONSE_CODE", k.RESULT_ERROR.ordinal()));
		a(result);
		if (result == k.RESULT_OK) {
			b(response);
		}
	}
}
