/*
 * The contract for an ad engine: command handling from Engine plus an ad lifecycle of init with
 * params and db, start with a section and banners, pause, resume, stop, expand, collapse and data
 * updates. It also holds a listener that receives the ad's events. In AbstractAdEngine, init only
 * stores params and db, and the listener is a plain field read by getListener.
 */
package ru.pelraro.android.adman.engines;

import java.util.List;

import ru.pelraro.android.adman.AdmanParams;
import ru.pelraro.android.adman.models.AdmanDB;
import ru.pelraro.android.adman.models.banners.Banner;
import ru.pelraro.android.adman.models.sections.Section;

public interface AdEngine extends Engine {
	
	public void collapse();
	
	/**
	 * The content size given here is in the same width-then-height order that onExpand reports.
	 */
	public void expand(int contentWidth, int contentHeight);
	
	public AdEngineListener getListener();
	
	public void init(AdmanParams params, AdmanDB db);
	
	public void pause();
	
	public void resume();
	
	public void setListener(AdEngineListener listener);
	
	public void start(Section section, Banner[] banners);
	
	public void stop();
	
	public void updateData(AdmanDB db);

	/**
	 * Ad clicks and starts are reported either with a Banner or with the ids and section (format)
	 * that the ad page names, depending on the overload.
	 */
	public static interface AdEngineListener {
		
		public void onAdClick(Banner banner, AdEngine engine);
		
		public void onAdClick(String bannerId, String format, AdEngine engine);
		
		/**
		 * Unlike the Banner overload, this start report can name several banner ids at once.
		 */
		public void onAdStart(String[] bannerIds, String format, AdEngine engine);
		
		public void onAdStart(Banner banner, Section section, AdEngine engine);
		
		public void onCloseClick(AdEngine engine);
		
		public void onCollapse(AdEngine engine);
		
		public void onComplete(AdEngine engine);
		
		public void onError(AdEngine engine);
		
		public void onExpand(int contentWidth, int contentHeight, AdEngine engine);
		
		public void onInit(AdEngine engine);
		
		public void onInitError(AdEngine engine);
		
		public void onNoAd(AdEngine engine);
		
		public void onRequestNewAds(AdEngine engine);
		
		/**
		 * Width and height come before the engine, as in onExpand.
		 */
		public void onRequestSize(int width, int height, AdEngine engine);
		
		/**
		 * The urls list is raw and untyped, so its element type is not checked here.
		 */
		public void onStat(List urls, AdEngine engine);
	}
}
