package ru.pelraro.android.adman.providers;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * The advertising id, where Google Play services' client library is in the app at run time;
 * without it nothing is added. Must not run on the main thread.
 */
public class GoogleAIdDataProvider extends AbstractFPDataProvider {

	public void collectData(Context context) {
		try {
			Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
			Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
			Method getId = info.getClass().getMethod("getId");
			addParam("advertising_id", (String) getId.invoke(info));
		} catch (Throwable e) {
			// no client library, or no id to be had
		}
	}
}
