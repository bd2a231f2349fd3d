/*
 * Forwards an ad click from the page script to the listener with its banner id and format, but
 * only while ad data is present (db non-null); otherwise the click is dropped.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.communication.js.JSEventHandler;
import ru.pelraro.android.adman.communication.js.events.JSAdClickEvent;
import ru.pelraro.android.adman.communication.js.events.JSEvent;

class AdClickHandler implements JSEventHandler {
	
	final WebViewEngine engine;
	
	AdClickHandler(WebViewEngine engine) {
		this.engine = engine;
	}
	
	public void handle(JSEvent event) {
		//если рекламные данные загружены
		if(engine.db != null) {
			JSAdClickEvent adClickEvent = (JSAdClickEvent)event;
			//передаем сообщение о клике по рекламному макету
			if(engine.listener != null)
				engine.listener.onAdClick(adClickEvent.getBannerId(),adClickEvent.getFormat(),engine);
		}		
	}
	
}
