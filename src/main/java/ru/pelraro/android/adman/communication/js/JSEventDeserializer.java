/*
 * Turns the ad page's console messages into JSEvent objects. deserialize strips PREFIX, reads the
 * JSON and picks the event class by the "type" field; strings copies a JSON array into a list for
 * the events that carry lists.
 */
package ru.pelraro.android.adman.communication.js;

import android.webkit.ConsoleMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.android.adman.communication.js.events.AbstractJSEvent;
import ru.pelraro.android.adman.communication.js.events.JSAdClickEvent;
import ru.pelraro.android.adman.communication.js.events.JSAdStartEvent;
import ru.pelraro.android.adman.communication.js.events.JSErrorEvent;
import ru.pelraro.android.adman.communication.js.events.JSEvent;
import ru.pelraro.android.adman.communication.js.events.JSExpandEvent;
import ru.pelraro.android.adman.communication.js.events.JSSizeChangeEvent;
import ru.pelraro.android.adman.communication.js.events.JSStatEvent;

/**
 * The ad page sends its events as console messages "adman:" followed by a JSON object with the
 * event's "type" and fields, e.g. adman:{"type":"onAdClick","bannerId":"s1","format":"standard"}.
 */
public final class JSEventDeserializer {

	public static final String PREFIX = "adman:";

	private JSEventDeserializer() {
	}

	/** The event of an ad page's message; null for any other console message. */
	public static JSEvent deserialize(ConsoleMessage message) {
		String text = message.message();
		// Ordinary page logs lack the prefix and give null, so the caller can skip them.
		if (text == null || !text.startsWith(PREFIX)) {
			return null;
		}
		try {
			// The prefix is six characters, so 'adman:{"type":"onExpand"}' yields the JSON
			// '{"type":"onExpand"}'.
			JSONObject json = new JSONObject(text.substring(PREFIX.length()));
			String type = json.getString("type");
			if (type.equals("onAdClick")) {
				return new JSAdClickEvent(json.getString("bannerId"), json.getString("format"));
			} else if (type.equals("onAdStart")) {
				return new JSAdStartEvent(strings(json.getJSONArray("banners")).toArray(new String[0]), json.getString("format"));
			} else if (type.equals("onError") || type.equals("onAdError")) {
				// Both error types map to one class that keeps the type it came with; a missing
				// "error" field gives null.
				return new JSErrorEvent(type, json.optString("error", null));
			} else if (type.equals("onExpand")) {
				// optInt gives 0 for a missing size, so '{"type":"onExpand"}' becomes a 0 by 0
				// expand event.
				return new JSExpandEvent(json.optInt("width"), json.optInt("height"));
			} else if (type.equals("onSizeChange")) {
				return new JSSizeChangeEvent(json.optInt("width"), json.optInt("height"));
			} else if (type.equals("onStat")) {
				return new JSStatEvent(strings(json.getJSONArray("stats")), json.optString("statType", null));
			}
			// An unknown type still yields an event, an anonymous AbstractJSEvent that holds only
			// its type.
			return new AbstractJSEvent(type) {
			};
		} catch (JSONException e) {
			// Malformed JSON, or a missing required field such as bannerId, format, banners or
			// stats, gives null, the same as a message that isn't from the ad page.
			return null;
		}
	}

	private static List<String> strings(JSONArray array) throws JSONException {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			// getString coerces values that aren't strings, so [1,2] gives "1" and "2".
			result.add(array.getString(i));
		}
		return result;
	}
}
