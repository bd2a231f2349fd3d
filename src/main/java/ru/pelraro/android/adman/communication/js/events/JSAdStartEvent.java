package ru.pelraro.android.adman.communication.js.events;

/**
 * The page started showing these banners (ids) of a section.
 */
public class JSAdStartEvent extends AbstractJSEvent {

	private final String[] banners;
	private final String format;

	public JSAdStartEvent(String[] banners, String format) {
		super("onAdStart");
		this.banners = banners;
		this.format = format;
	}

	public String[] getBanners() {
		return banners;
	}

	public String getFormat() {
		return format;
	}
}
