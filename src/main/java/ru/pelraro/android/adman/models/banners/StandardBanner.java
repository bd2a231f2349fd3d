/*
 * Holds a standard section banner's text fields and image on top of the shared banner data; each
 * field is null until its setter runs.
 */
package ru.pelraro.android.adman.models.banners;

import ru.pelraro.android.adman.models.ImageData;

/**
 * A banner of a standard section: text and an image that the ad page shows.
 */
public class StandardBanner extends AbstractBanner {

	private String title;
	private String description;
	private String disclaimer;
	private String ageRestrictions;
	/**
	 * Carries the image's URL and its size in pixels.
	 */
	private ImageData image;

	public StandardBanner(String id, String type) {
		super(id, type);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	public void setAgeRestrictions(String ageRestrictions) {
		this.ageRestrictions = ageRestrictions;
	}

	public void setImage(ImageData image) {
		this.image = image;
	}
}
