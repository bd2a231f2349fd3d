/*
 * Tells the listener that the script began showing banners, passing the banner list and format
 * from the onAdStart event along with the engine; nothing happens without a listener.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.communication.js.JSEventHandler;
import ru.pelraro.android.adman.communication.js.events.JSAdStartEvent;
import ru.pelraro.android.adman.communication.js.events.JSEvent;

class AdStartHandler implements JSEventHandler {
	
	final WebViewEngine engine;
	
	AdStartHandler(WebViewEngine engine) {
		this.engine = engine;
	}
	
	public void handle(JSEvent event) {
		JSAdStartEvent adStartEvent = (JSAdStartEvent)event;
		//сообщаем о старте показа баннера
		if(engine.listener != null)
			engine.listener.onAdStart(adStartEvent.getBanners(),adStartEvent.getFormat(),engine);
	}
}
