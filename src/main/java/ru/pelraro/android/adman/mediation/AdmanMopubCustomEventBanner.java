/*
 * Lets MoPub mediation show Adman banners. The static config call stores shared slot parameters,
 * and loadBanner lazily creates one Adman per instance and loads it. The private AdmanListener
 * maps Adman results to MoPub callbacks and starts the banner on success. onInvalidate destroys
 * the Adman and clears the listener.
 */
package ru.pelraro.android.adman.mediation;

import android.content.Context;

import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import ru.pelraro.android.adman.Adman;
import ru.pelraro.android.adman.AdmanListener;
import ru.pelraro.android.adman.AdmanParams;

public class AdmanMopubCustomEventBanner extends CustomEventBanner {
	/**
	 * Shared by every instance and set only through config. Its standard_320x50 format matches
	 * what onLoadComplete starts.
	 */
	private static AdmanParams admanParams;

	CustomEventBannerListener bannerListener;
	Adman adman;

	/**
	 * Call this static method every time when application starts
	 * 
	 * @param slotId
	 *            for this slot banner will be loaded
	 * @param padId
	 *            could be null
	 */
	public static void config(int slotId, String padId) {
		admanParams = new AdmanParams(slotId, padId);
		admanParams.addFormat("standard_320x50");
	}

	@Override
	protected void loadBanner(Context context, CustomEventBannerListener listener, Map localExtras, Map serverExtras) {
		// Loading before config fails here with an exception.
		if (admanParams == null) {
			throw new IllegalStateException("You should call AdmanMopubCustomEventBanner.config method first");
		}

		// Replaced on each load, so callbacks go to the latest MoPub listener.
		bannerListener = listener;

		// Created and initialised once per instance, then reused for every later load.
		if (adman == null) {
			adman = new Adman(context);
			adman.init(admanParams);
			adman.setListener(admanListener);
		}
		adman.load();
	}

	@Override
	protected void onInvalidate() {
		// Dropping the reference makes a later loadBanner build a new Adman.
		if (adman != null) {
			adman.destroy();
			adman = null;
		}
		bannerListener = null;

	}

	private AdmanListener admanListener = new AdmanListener() {

		@Override
		public void onNoAd() {
			if (bannerListener != null) {
				// Having no ad is reported as NO_FILL, while load errors below are reported as
				// UNSPECIFIED.
				bannerListener.onBannerFailed(MoPubErrorCode.NO_FILL);
			}
		}

		@Override
		public void onLoadError() {
			if (bannerListener != null) {
				bannerListener.onBannerFailed(MoPubErrorCode.UNSPECIFIED);
			}
		}

		@Override
		public void onLoadComplete() {
			// The banner is started before MoPub receives it as the loaded view.
			adman.start("standard_320x50");
			if (bannerListener != null) {
				bannerListener.onBannerLoaded(adman);
			}
		}

		@Override
		public void onClick() {
			if (bannerListener != null) {
				// An Adman click is reported to MoPub as a click followed by leaving the
				// application.
				bannerListener.onBannerClicked();
				bannerListener.onLeaveApplication();
			}
		}
	};

}
