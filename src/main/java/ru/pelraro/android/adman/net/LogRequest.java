/*
 * Posts one JSON log report, with its signature in the X-Sentry-Auth header, through the shared
 * send, which counts 200 or 204 as success.
 */
package ru.pelraro.android.adman.net;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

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
		// Priority 8 puts log reports after ad and stat requests; one repeat allows at most two
		// sends.
		setPriority(8);
		setRepeatsOnFail(1);
	}

	@Override
	public void execute(Context context, String connectionType) {
		super.execute(context, connectionType);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json");
		headers.put("X-Sentry-Auth", authHeader);
		send(headers, content.getBytes(StandardCharsets.UTF_8));
	}
}
