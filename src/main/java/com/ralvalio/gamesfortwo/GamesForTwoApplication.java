package com.ralvalio.gamesfortwo;

import android.app.Application;

import com.ralvalio.gamesfortwo.billing.BillingConfig;

import net.robotmedia.billing.a_2;

/**
 * Hands the billing configuration to the billing library at start.
 */
public class GamesForTwoApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		a_2.a(BillingConfig.getInstance(this));
	}
}
