/*
 * Reports that no banner is available; before onReady (isReady false) the same event is reported
 * as an initialization error instead.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.communication.js.JSEventHandler;
import ru.pelraro.android.adman.communication.js.events.JSEvent;

class NoAdHandler implements JSEventHandler {
	
	final WebViewEngine engine;
	
	NoAdHandler(WebViewEngine engine) {
		this.engine = engine;
	}
	
	public void handle(JSEvent event) {
		//сообщаем об отсутствии баннера
		if(engine.listener != null)
			if(engine.isReady)
				engine.listener.onNoAd(engine);
			else
				//иначе сообщаем об ошибке инициализации
				engine.listener.onInitError(engine);		
	}
}
