package ru.pelraro.android.adman;

/**
 * What happens to an Adman view's ads; override the callbacks of interest.
 */
public abstract class AdmanListener {

	/** The ads are loaded and a format can be started. */
	public void onLoadComplete() {
	}

	public void onNoAd() {
	}

	public void onLoadError() {
	}

	public void onClick() {
	}

	public void onClose() {
	}

	/** The ad that was showing has ended. */
	public void onComplete() {
	}

	public void onError() {
	}
}
