/*
 * Gives the billing library its c_2 settings: a() returns a fixed ten-byte array and b() reads the
 * billing_key string resource. getInstance builds one shared object.
 */
package com.ralvalio.gamesfortwo.billing;

import android.content.Context;

import com.ralvalio.gamesfortwo.StringIds;

import net.robotmedia.billing.c_2;

public class BillingConfig implements c_2 {
	private Context context;

	public BillingConfig(Context context) {
		this.context = context;
	}

	@Override
	public byte[] a() {
		// Obfuscation salt for the billing library; replace with the app's own value.
		return new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	}

	@Override
	public String b() {
		return context.getString(StringIds.billing_key);
	}

	private static BillingConfig instance;

	/**
	 * The first call's context is kept, and later calls return that same object whatever context
	 * they pass.
	 */
	public static BillingConfig getInstance(Context context) {
		if (instance == null) {
			instance = new BillingConfig(context);
		}
		return instance;
	}
}
