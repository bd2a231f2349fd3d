package ru.pelraro.android.adman.net;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("X-Sentry-Auth", authHeader);
			OutputStream out = connection.getOutputStream();
			out.write(content.getBytes(StandardCharsets.UTF_8));
			out.close();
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
