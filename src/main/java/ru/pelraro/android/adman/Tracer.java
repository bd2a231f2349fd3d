package ru.pelraro.android.adman;

import android.util.Log;

/**
 * Debug log of the ad library.
 */
public final class Tracer {

	private Tracer() {
	}

	public static void d(String message) {
		Log.d("Adman", String.valueOf(message));
	}
}
