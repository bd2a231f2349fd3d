/*
 * Carries a banner click that the page reports as "onAdClick": the clicked banner's id and the
 * format of the section it belongs to.
 */
package ru.pelraro.android.adman.communication.js.events;

/**
 * The user clicked a banner of a section.
 */
public class JSAdClickEvent extends AbstractJSEvent {

	private final String bannerId;
	private final String format;

	public JSAdClickEvent(String bannerId, String format) {
		super("onAdClick");
		this.bannerId = bannerId;
		this.format = format;
	}

	public String getBannerId() {
		return bannerId;
	}

	public String getFormat() {
		return format;
	}
}
