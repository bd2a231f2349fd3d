/*
 * Subclass of d for RESTORE_TRANSACTIONS whose d() returns true, and which calls a_2.a() after the
 * superclass only when the result is k.RESULT_OK.
 */
package net.robotmedia.billing;

public class l extends d {

	public l(String publicKey, int startId) {
		super(publicKey, startId);
	}

	@Override
	public String c() {
		return "RESTORE_TRANSACTIONS";
	}

	@Override
	public boolean d() {
		return true;
	}
	
	@Override
	public void a(k result) {
		super.a(result);
		if (result == k.RESULT_OK) {
			a_2.a();
		}
	}

}
