package ru.pelraro.android.adman.models;

/**
 * A statistics URL of a banner and the event it counts ("show" or "click").
 */
public class Stat extends AbstractModel {

	private final String type;
	private final String url;

	public Stat(String type, String url) {
		this.type = type;
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}
}
