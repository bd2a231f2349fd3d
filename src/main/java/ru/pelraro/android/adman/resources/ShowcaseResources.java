package ru.pelraro.android.adman.resources;

/**
 * Resources of the showcase (the app list ad). The library ships none here, so an expanded ad
 * has no title.
 */
public final class ShowcaseResources {

	private ShowcaseResources() {
	}

	public static String getTitle() {
		return null;
	}
}
