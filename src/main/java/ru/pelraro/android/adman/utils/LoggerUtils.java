/*
 * Assembles a JSON error report and the values needed to send it. buildMessage merges the stored
 * environment map into the report's tags. getSignature computes a hex HMAC-SHA1 over the
 * timestamp, a space and the content. buildAuthHeader joins the signature, timestamp and public
 * key into one header value. Reports carry no environment tags unless setEnvironment has run
 * before buildMessage.
 */
package ru.pelraro.android.adman.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import ru.pelraro.android.adman.net.Hosts;

/**
 * Builds the ad library's log reports: a JSON event with the device environment, signed with
 * HMAC-SHA1 over "timestamp content" by the logger's secret key.
 */
public final class LoggerUtils {

	private static Map environment = new HashMap();

	private LoggerUtils() {
	}

	/** The device values that every report carries as tags. */
	public static void setEnvironment(Map environment) {
		// Copies the map, so later changes to the caller's map do not reach the reports.
		LoggerUtils.environment = new HashMap(environment);
	}

	public static String getTimestampString(long millis) {
		// Formats in UTC to whole seconds with no zone suffix, and builds a new formatter on each
		// call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(millis));
	}

	/**
	 * @param level 50 fatal, 40 error, 30 warning, 20 info, else debug
	 * @param type what went wrong, e.g. an exception's class name; may be null
	 */
	public static String buildMessage(String message, String timestamp, String logger, int level, String type,
			Throwable throwable, String culprit, Hosts.LoggerConfig config) {
		try {
			JSONObject tags = new JSONObject();
			for (Iterator i = environment.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				// Keys are cast to String, so a non-String key in the environment map throws
				// ClassCastException here.
				tags.put((String) entry.getKey(), entry.getValue());
			}
			// Put after the environment entries, so the type argument overrides an environment
			// entry that is also named type.
			if (type != null) {
				tags.put("type", type);
			}
			// event_id is a random UUID with its four hyphens removed, giving 32 hex characters;
			// with org.json, a null message or culprit leaves that key out.
			JSONObject event = new JSONObject()
					.put("event_id", UUID.randomUUID().toString().replace("-", ""))
					.put("project", config.getPublicKey())
					.put("message", message)
					.put("timestamp", timestamp)
					.put("logger", logger)
					.put("level", levelName(level))
					.put("culprit", culprit)
					.put("tags", tags);
			if (throwable != null) {
				event.put("exception", new JSONObject()
						.put("type", throwable.getClass().getName())
						.put("value", throwable.getMessage())
						.put("stacktrace", Log.getStackTraceString(throwable)));
			}
			return event.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String levelName(int level) {
		// Thresholds are inclusive: 45 gives error, 20 gives info, and 19 or a negative level
		// gives debug.
		return level >= 50 ? "fatal" : level >= 40 ? "error" : level >= 30 ? "warning" : level >= 20 ? "info" : "debug";
	}

	/** Hex HMAC-SHA1 of "timestamp content" with the secret key. */
	public static String getSignature(String content, long timestamp, String secretKey) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			byte[] signature = mac.doFinal((timestamp + " " + content).getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : signature) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			// Any failure, including a null secret key, surfaces as IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	public static String buildAuthHeader(String signature, long timestamp, String publicKey) {
		return "Sentry sentry_version=2.0, sentry_signature=" + signature + ", sentry_timestamp=" + timestamp
				+ ", sentry_key=" + publicKey + ", sentry_client=adman/2.1.11";
	}
}
