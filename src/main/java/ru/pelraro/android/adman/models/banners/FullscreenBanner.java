/*
 * Adds what a full-screen ad needs to the shared banner fields: a separate image for portrait and
 * for landscape, and a flag for whether the user may close it.
 */
package ru.pelraro.android.adman.models.banners;

import ru.pelraro.android.adman.models.ImageData;

/**
 * A full-screen banner: one image for each orientation, and whether the user may close it.
 */
public class FullscreenBanner extends AbstractBanner {

	/**
	 * Starts false until setAllowClose is called.
	 */
	private boolean allowClose;
	/**
	 * Either image stays null until it is set, so readers must handle a missing orientation.
	 */
	private ImageData portraitImage;
	private ImageData landscapeImage;

	public FullscreenBanner(String id, String type) {
		super(id, type);
	}

	public boolean isAllowClose() {
		return allowClose;
	}

	public void setAllowClose(boolean allowClose) {
		this.allowClose = allowClose;
	}

	public ImageData getPortraitImage() {
		return portraitImage;
	}

	public void setPortraitImage(ImageData portraitImage) {
		this.portraitImage = portraitImage;
	}

	public ImageData getLandscapeImage() {
		return landscapeImage;
	}

	public void setLandscapeImage(ImageData landscapeImage) {
		this.landscapeImage = landscapeImage;
	}
}
