/*
 * Keeps the event type string that each concrete page event hands to its constructor.
 */
package ru.pelraro.android.adman.communication.js.events;

public abstract class AbstractJSEvent implements JSEvent {

	private final String type;

	public AbstractJSEvent(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
