/*
 * Adds the app's package name, version name, default locale and current connection type to the
 * fingerprint params. getConnectionType is static, so Sender calls it for each request it executes
 * without collecting the other data.
 */
package ru.pelraro.android.adman.providers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * The app and its surroundings: package, version, language and connection type.
 */
public class EnvironmentParamsDataProvider extends AbstractFPDataProvider {

	public void collectData(Context context) {
		addParam("app", context.getPackageName());
		try {
			addParam("appver", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// no version to add
		}
		// Locale's toString gives a value such as "en_US".
		addParam("lang", Locale.getDefault().toString());
		addParam("connection", getConnectionType(context));
	}

	/** "wifi", "mobile" or "other"; null without a connection. */
	public static String getConnectionType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
		// A missing manager, no active network, or a network that is not yet connected all give
		// null; for null, AdRequest adds no connection field of its own.
		if (network == null || !network.isConnected()) {
			return null;
		}
		// Any type other than Wi-Fi or mobile, e.g. Ethernet, gives "other".
		return network.getType() == ConnectivityManager.TYPE_WIFI ? "wifi"
				: network.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
	}
}
