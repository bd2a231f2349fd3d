package ru.pelraro.android.adman.net;

import android.content.Context;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import ru.pelraro.android.adman.Tracer;

/**
 * Posts one signed log report (JSON) to the logger.
 */
public class LogRequest extends AbstractRequest {

	private final String authHeader;
	private final String content;

	public LogRequest(String url, String authHeader, String content) {
		super(url);
		this.authHeader = authHeader;
		this.content = content;
		setPriority(8);
		setRepeatsOnFail(1);
	}

	@Override
	public void execute(Context context, String connectionType) {
		super.execute(context, connectionType);
		HttpURLConnection connection = null;
		try {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Content-Type", "application/json");
			headers.put("X-Sentry-Auth", authHeader);
			connection = open(headers, content.getBytes(StandardCharsets.UTF_8));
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
