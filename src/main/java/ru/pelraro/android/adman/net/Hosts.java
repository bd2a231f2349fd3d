package ru.pelraro.android.adman.net;

/**
 * Where the ad library sends its requests. The server is a setting: the system property
 * "adman.host" (a base URL ending in "/"), with the logger's keys in "adman.logger.publicKey" and
 * "adman.logger.secretKey". No address is built in.
 */
public final class Hosts {

	private Hosts() {
	}

	private static String host() {
		return System.getProperty("adman.host", "");
	}

	public static String getAdHost() {
		return host() + "ad/";
	}

	public static String getTrackerHost() {
		return host() + "tracker/";
	}

	public static LoggerConfig getLoggerConfig() {
		return new LoggerConfig(host() + "log/", System.getProperty("adman.logger.publicKey", ""),
				System.getProperty("adman.logger.secretKey", ""));
	}

	/**
	 * The logger's URL and the keys that sign its reports.
	 */
	public static class LoggerConfig {
		private final String sentryURL;
		private final String publicKey;
		private final String secretKey;

		LoggerConfig(String sentryURL, String publicKey, String secretKey) {
			this.sentryURL = sentryURL;
			this.publicKey = publicKey;
			this.secretKey = secretKey;
		}

		public String getSentryURL() {
			return sentryURL;
		}

		public String getPublicKey() {
			return publicKey;
		}

		public String getSecretKey() {
			return secretKey;
		}
	}
}
