/*
 * Constant names for preference files and keys; as interface fields they are implicitly static and
 * final.
 */
package ru.pelraro.android.adman.enums;

public interface PrefsKeys {

	public final String PREFS_NAME = "adman_prefs";
	public final String COOKIE_PREFS_NAME = "adman_cookie_prefs";

	public final String APP_ID_KEY = "appId";
	public final String FIRST_START_KEY = "firstStart";
	public final String REFERRER_KEY = "referrer";
}
