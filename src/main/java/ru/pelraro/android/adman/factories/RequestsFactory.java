/*
 * Assembles the network requests the library sends: ad requests, tracker events, stat pings and
 * signed log reports. Ad and event requests carry POST parameter maps that always include the
 * library version. Hosts supplies the ad and tracker base addresses and the logger configuration.
 * The log request builds its message first, then a signature over that message, then an auth
 * header from the signature.
 */
package ru.pelraro.android.adman.factories;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.android.adman.AdmanParams;
import ru.pelraro.android.adman.net.AdRequest;
import ru.pelraro.android.adman.net.EventRequest;
import ru.pelraro.android.adman.net.Hosts;
import ru.pelraro.android.adman.net.LogRequest;
import ru.pelraro.android.adman.net.StatRequest;
import ru.pelraro.android.adman.utils.LoggerUtils;

public class RequestsFactory {
	public static AdRequest getAdRequest(AdmanParams initParams) {
		Map postParams = new HashMap();
		postParams.put("adman_ver", "2.1.11");
		if (initParams.getPadId() != null) {
			postParams.put("pad_id", initParams.getPadId());
		}

		// Formats are joined with commas, so ["standard_320x50", "fullscreen"] becomes
		// "standard_320x50,fullscreen". The key is left out when no formats are set.
		if (initParams.getFormats().size() > 0) {
			String formats = null;
			for (String format : initParams.getFormats()) {
				if (formats == null) {
					formats = format;
				} else {
					formats += "," + format;
				}
			}
			postParams.put("formats", formats);
		}

		// The slot id becomes a path segment, so slot 123 gives the ad host followed by "123/".
		String adHost = Hosts.getAdHost() + initParams.getSlotId() + "/";

		return new AdRequest(adHost, initParams, postParams);
	}

	public static EventRequest getEventRequest(String appId, String eventName, Map params) {
		Map postParams = new HashMap();

		if (params != null) {
			postParams.putAll(params);
		}

		// These puts come after putAll, so they replace any same-named keys in the caller's
		// params.
		postParams.put("adman_ver", "2.1.11");
		postParams.put("event", eventName);
		postParams.put("app_id", appId);

		return new EventRequest(Hosts.getTrackerHost(), postParams);
	}

	public static StatRequest getStatRequest(String url) {
		return new StatRequest(url);
	}

	/**
	 * @param level the log level that Sender's callers pass: 50 fatal, 40 error, 30 warning
	 * @param type what went wrong, e.g. an exception's class name; may be null
	 */
	public static LogRequest getLogRequest(String message, String logger, int level, String type,
			Throwable throwable, String culprit) {
		// One timestamp feeds the message, the signature and the auth header, so all three agree.
		long currentTimeMillis = System.currentTimeMillis();

		// Without a message, the exception's class name is used, and otherwise an empty string, so
		// buildMessage never gets a null message.
		if (message == null && throwable != null) {
			message = throwable.getClass().getName();
		}
		if (message == null) {
			message = "";
		}
		String messageContent = LoggerUtils.buildMessage(message, LoggerUtils.getTimestampString(currentTimeMillis), logger, level, type,
				throwable, culprit, Hosts.getLoggerConfig());
		// The signature covers the finished message content and the timestamp, so it must be
		// computed after buildMessage.
		String signature = LoggerUtils.getSignature(messageContent, currentTimeMillis, Hosts.getLoggerConfig().getSecretKey());
		String authHeader = LoggerUtils.buildAuthHeader(signature, currentTimeMillis, Hosts.getLoggerConfig().getPublicKey());

		return new LogRequest(Hosts.getLoggerConfig().getSentryURL(), authHeader, messageContent);
	}
}
