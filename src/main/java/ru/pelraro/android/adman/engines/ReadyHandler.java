/*
 * Marks the engine ready when the script sends onReady and notifies the listener's onInit; from
 * then on, errors and empty results are reported as runtime events rather than init errors.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.communication.js.JSEventHandler;
import ru.pelraro.android.adman.communication.js.events.JSEvent;

class ReadyHandler implements JSEventHandler {
	
	final WebViewEngine engine;
	
	ReadyHandler(WebViewEngine engine) {
		this.engine = engine;
	}
	
	public void handle(JSEvent event) {
		engine.isReady = true;
		//сообщаем о готовности к работе
		if(engine.listener != null)
			engine.listener.onInit(engine);
	}
}
