package ru.pelraro.android.adman.communication.js.calls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call to the ad page's AdmanJS.execute: a JSON object with the call's "type" and fields.
 */
public interface JSCall {

	JSONObject getJSON() throws JSONException;

	String getType();
}
