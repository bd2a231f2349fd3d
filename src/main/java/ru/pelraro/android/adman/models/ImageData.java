package ru.pelraro.android.adman.models;

/**
 * A banner image: its URL and size in pixels.
 */
public class ImageData extends AbstractModel {

	private final String url;
	private final int width;
	private final int height;

	public ImageData(String url, int width, int height) {
		this.url = url;
		this.width = width;
		this.height = height;
	}

	public String getUrl() {
		return url;
	}
}
