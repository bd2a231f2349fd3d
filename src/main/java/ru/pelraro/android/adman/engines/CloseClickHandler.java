/*
 * Forwards the script's close-button click to the engine listener, if one is set; nothing is read
 * from the event.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.communication.js.JSEventHandler;
import ru.pelraro.android.adman.communication.js.events.JSEvent;

class CloseClickHandler implements JSEventHandler {
	
	final WebViewEngine engine;
	
	CloseClickHandler(WebViewEngine engine) {
		this.engine = engine;
	}
	
	public void handle(JSEvent event) {
		//сообщаем о закрытии баннера
		if(engine.listener != null)
			engine.listener.onCloseClick(engine);
	}
}
