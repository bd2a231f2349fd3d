package ru.pelraro.android.adman.communication.js.calls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the loaded ads (the server's JSON without the page) to the page.
 */
public class JSInitCall extends DefaultJSCall {

	private final JSONObject data;

	public JSInitCall(JSONObject data) {
		super("init");
		this.data = data;
	}

	@Override
	public JSONObject getJSON() throws JSONException {
		return super.getJSON().put("data", data);
	}
}
