package ru.pelraro.android.adman.communication.js.events;

/**
 * An event the ad page sends, e.g. "onReady" or "onAdClick".
 */
public interface JSEvent {

	String getType();
}
