package ru.pelraro.android.adman.communication.js.events;

/**
 * "onError" (the page failed) or "onAdError" (one ad failed).
 */
public class JSErrorEvent extends AbstractJSEvent {

	private final String error;

	public JSErrorEvent(String type, String error) {
		super(type);
		this.error = error;
	}

	public String getError() {
		return error;
	}
}
