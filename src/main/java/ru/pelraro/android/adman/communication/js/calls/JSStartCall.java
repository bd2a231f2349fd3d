/*
 * Builds the JSON of the page's start call. DefaultJSCall gives {"type":"start"}, and getJSON adds
 * the section, the ids of the excluded banners and the orientation as a word.
 */
package ru.pelraro.android.adman.communication.js.calls;

import android.content.res.Configuration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.android.adman.models.banners.Banner;

/**
 * Starts showing a section: its name, the ids of banners not to show and the screen orientation.
 */
public class JSStartCall extends DefaultJSCall {

	private final String section;
	private final Banner[] excludeBanners;
	private final int orientation;

	public JSStartCall(String section, Banner[] excludeBanners, int orientation) {
		super("start");
		this.section = section;
		this.excludeBanners = excludeBanners;
		this.orientation = orientation;
	}

	@Override
	public JSONObject getJSON() throws JSONException {
		JSONArray exclude = new JSONArray();
		// A null array gives an empty list, so ("standard", null, landscape) yields "exclude":[].
		if (excludeBanners != null) {
			for (Banner banner : excludeBanners) {
				exclude.put(banner.getId());
			}
		}
		// Only ORIENTATION_LANDSCAPE gives "landscape"; portrait, square and undefined all give
		// "portrait".
		return super.getJSON().put("section", section).put("exclude", exclude)
				.put("orientation", orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait");
	}
}
