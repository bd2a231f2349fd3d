/*
 * Passes the script's request for new ad data on to the listener; nothing is read from the event.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.communication.js.JSEventHandler;
import ru.pelraro.android.adman.communication.js.events.JSEvent;

class RequestNewAdsHandler implements JSEventHandler {
	
	final WebViewEngine engine;
	
	RequestNewAdsHandler(WebViewEngine engine) {
		this.engine = engine;
	}
	
	public void handle(JSEvent event) {
		//сообщаем о желании загрузить данные
		if(engine.listener != null)
			engine.listener.onRequestNewAds(engine);		
		}
	}
