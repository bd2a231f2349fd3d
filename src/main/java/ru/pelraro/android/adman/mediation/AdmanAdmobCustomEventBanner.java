/*
 * Lets AdMob mediation show Adman banners. The static config call stores shared slot parameters.
 * Each requestBannerAd then lazily creates one Adman per instance and loads. The private
 * AdmanListener turns Adman results into AdMob listener calls and starts the banner once loading
 * completes. destroy releases the Adman and drops the AdMob listener.
 */
package ru.pelraro.android.adman.mediation;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import ru.pelraro.android.adman.Adman;
import ru.pelraro.android.adman.AdmanListener;
import ru.pelraro.android.adman.AdmanParams;

public class AdmanAdmobCustomEventBanner implements CustomEventBanner {
	/**
	 * Shared by every instance and set only through config. config adds the standard_320x50 format
	 * that onLoadComplete later starts.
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
	public void destroy() {
		// After this, a later request builds a fresh Adman.
		if (adman != null) {
			adman.destroy();
			adman = null;
		}
		bannerListener = null;
	}

	@Override
	public void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label, String serverParameter,
			AdSize adSize, MediationAdRequest mediationAdRequest, Object customEventExtra) {
		// Requests made before config fail here rather than loading with no slot.
		if (admanParams == null) {
			throw new IllegalStateException("You should call AdmanAdmobCustomEventBanner.config method first");
		}

		// Only the standard banner size is served, and any other size is reported as a failure at
		// once.
		if (adSize == AdSize.BANNER) {
			bannerListener = listener;

			// The Adman is built and initialised once per instance and reused on later requests.
			// Only the listener is replaced on each request.
			if (adman == null) {
				adman = new Adman(activity);
				adman.init(admanParams);
				adman.setListener(admanListener);
			}
			adman.load();
		} else {
			if (listener != null) {
				listener.onFailedToReceiveAd();
			}
		}
	}

	private AdmanListener admanListener = new AdmanListener() {

		@Override
		public void onNoAd() {
			// Null once destroy has run, so late callbacks are ignored.
			if (bannerListener != null) {
				bannerListener.onFailedToReceiveAd();
			}
		}

		@Override
		public void onLoadError() {
			if (bannerListener != null) {
				bannerListener.onFailedToReceiveAd();
			}
		}

		@Override
		public void onLoadComplete() {
			// The banner is started before AdMob is told it arrived, using the same format name
			// added in config.
			adman.start("standard_320x50");
			if (bannerListener != null) {
				bannerListener.onReceivedAd(adman);
			}
		}

		@Override
		public void onClick() {
			if (bannerListener != null) {
				// AdMob gets one Adman click as three calls, in this order: click, screen
				// presented, application left.
				bannerListener.onClick();
				bannerListener.onPresentScreen();
				bannerListener.onLeaveApplication();
			}
		}
	};

}
