/*
 * Builds an ad request from fresh fingerprint data, the connection type and the caller's params.
 * These are merged into a form, URL-encoded and POSTed. Only a 200 answer counts as success. Its
 * Set-Cookie values are stored per host in shared preferences and sent back as the Cookie header
 * on the next request, and its body becomes the response.
 */
package ru.pelraro.android.adman.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ru.pelraro.android.adman.AdmanParams;
import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.enums.PrefsKeys;
import ru.pelraro.android.adman.providers.FingerprintDataProvider;

/**
 * Asks the ad server for a slot's ads: its params and the fingerprint data go as a form POST. The
 * server's cookies are kept and sent back with the next request.
 */
public class AdRequest extends AbstractRequest {

	private final Map params;
	private String response;

	public AdRequest(String url, AdmanParams initParams, Map params) {
		super(url);
		this.params = params;
		// Priority 1 puts ad requests ahead of stat and log requests in Sender's queue.
		setPriority(1);
	}

	/** The body of a successful answer. */
	public String getResponse() {
		return response;
	}

	@Override
	public void execute(Context context, String connectionType) {
		super.execute(context, connectionType);
		// Cleared so that a failed run leaves null instead of an earlier body.
		response = null;
		HttpURLConnection connection = null;
		try {
			FingerprintDataProvider.getInstance().collectData(context);
			Map form = new HashMap();
			FingerprintDataProvider.getInstance().putDataTo(form);
			if (connectionType != null) {
				form.put("connection", connectionType);
			}
			// The params go in last, so a key that the fingerprint data or the connection type
			// also set takes the caller's value.
			form.putAll(params);
			StringBuilder body = new StringBuilder();
			// Each key and value is cast to String; a value of another type, or a null, throws and
			// is caught below as a failure. For example, slot "1" and lang "en_US" give
			// slot=1&lang=en_US, in HashMap order.
			for (Iterator i = form.entrySet().iterator(); i.hasNext();) {
				Map.Entry pair = (Map.Entry) i.next();
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode((String) pair.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode((String) pair.getValue(), "UTF-8"));
			}

			Tracer.d("send ad request: " + url);
			SharedPreferences cookies = context.getSharedPreferences(PrefsKeys.COOKIE_PREFS_NAME, Context.MODE_PRIVATE);
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Content-Type", "application/x-www-form-urlencoded");
			// Cookies are stored by host alone, so every path on a host shares one cookie string.
			String cookie = cookies.getString(new URL(url).getHost(), null);
			if (cookie != null) {
				headers.put("Cookie", cookie);
			}
			connection = open(headers, body.toString().getBytes(StandardCharsets.UTF_8));

			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				onExecute(false);
				return;
			}
			StringBuilder kept = new StringBuilder();
			for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
				if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
					for (String setCookie : header.getValue()) {
						// Keeps only the name=value part before the first ';', e.g. "sid=abc;
						// Path=/" gives "sid=abc"; several cookies are joined with "; ".
						kept.append(kept.length() > 0 ? "; " : "").append(setCookie.split(";", 2)[0]);
					}
				}
			}
			if (kept.length() > 0) {
				// Replaces the host's whole stored cookie string; earlier cookies that are absent
				// from this answer are dropped.
				cookies.edit().putString(new URL(url).getHost(), kept.toString()).commit();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Loops while read returns bytes; read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			response = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
			onExecute(true);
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
