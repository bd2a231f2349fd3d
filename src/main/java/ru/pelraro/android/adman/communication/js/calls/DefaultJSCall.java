package ru.pelraro.android.adman.communication.js.calls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call with nothing but its type: "stop", "pause", "resume" or "collapse".
 */
public class DefaultJSCall implements JSCall {

	private final String type;

	public DefaultJSCall(String type) {
		this.type = type;
	}

	public JSONObject getJSON() throws JSONException {
		return new JSONObject().put("type", type);
	}

	public String getType() {
		return type;
	}
}
