package ru.pelraro.android.adman.net;

import android.content.Context;

import java.net.HttpURLConnection;
import java.util.Collections;

import ru.pelraro.android.adman.Tracer;

/**
 * Hits one statistics URL of a banner.
 */
public class StatRequest extends AbstractRequest {

	public StatRequest(String url) {
		super(url);
		setPriority(2);
		setRepeatsOnFail(2);
	}

	@Override
	public void execute(Context context, String connectionType) {
		super.execute(context, connectionType);
		HttpURLConnection connection = null;
		try {
			Tracer.d("send stat: " + url);
			connection = open(Collections.<String, String>emptyMap(), null);
			int responseCode = connection.getResponseCode();
			onExecute(responseCode == 200 || responseCode == 204);
		} catch (Exception e) {
			Tracer.d("Error: " + e.getMessage());
			onExecute(false);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
