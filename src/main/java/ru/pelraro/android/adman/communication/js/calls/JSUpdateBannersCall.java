package ru.pelraro.android.adman.communication.js.calls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands newly loaded ads to the page while it shows a section.
 */
public class JSUpdateBannersCall extends DefaultJSCall {

	private final JSONObject data;

	public JSUpdateBannersCall(JSONObject data) {
		super("updateBanners");
		this.data = data;
	}

	@Override
	public JSONObject getJSON() throws JSONException {
		return super.getJSON().put("data", data);
	}
}
