package ru.pelraro.android.adman.communication.js;

import ru.pelraro.android.adman.communication.js.events.JSEvent;

/**
 * Handles the events of the types it is registered for with a JSEventProcessor.
 */
public interface JSEventHandler {

	void handle(JSEvent event);
}
