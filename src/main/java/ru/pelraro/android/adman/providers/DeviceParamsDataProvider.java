package ru.pelraro.android.adman.providers;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The device: maker, model, OS version, screen size in pixels and density.
 */
public class DeviceParamsDataProvider extends AbstractFPDataProvider {

	private float density = 1;

	public void collectData(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		density = metrics.density;
		addParam("manufacturer", Build.MANUFACTURER);
		addParam("device", Build.MODEL);
		addParam("os", "Android");
		addParam("osver", Build.VERSION.RELEASE);
		addParam("w", String.valueOf(metrics.widthPixels));
		addParam("h", String.valueOf(metrics.heightPixels));
		addParam("density", String.valueOf(metrics.density));
	}

	/** The screen density of the last collection (1 before any). */
	public float getDensity() {
		return density;
	}
}
