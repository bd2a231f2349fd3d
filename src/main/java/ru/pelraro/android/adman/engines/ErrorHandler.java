/*
 * Turns script error events into reports sent through Sender, tagged with the loaded data's URL.
 * onError also notifies the listener, choosing onInitError before the script has sent onReady,
 * while any other type, such as onAdError, is only reported.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.communication.js.JSEventHandler;
import ru.pelraro.android.adman.communication.js.events.JSErrorEvent;
import ru.pelraro.android.adman.communication.js.events.JSEvent;
import ru.pelraro.android.adman.net.Sender;

class ErrorHandler implements JSEventHandler {
	
	final WebViewEngine engine;
	
	ErrorHandler(WebViewEngine engine) {
		this.engine = engine;
	}
	
	public void handle(JSEvent event) {
		JSErrorEvent errorEvent = (JSErrorEvent)event;
		String description;	//описание ошибки
		// Falls back to a bare description when the event carries no error text.
		if(errorEvent!= null && errorEvent.getError()!=null)
			description = "JS error: " + errorEvent.getError();
		else description = "JS error";
		// Stays empty when no ad data is loaded.
		String url = "";
		if(engine.db != null)
			url = engine.db.getUrl(); 
		if(event.getType().equals("onError")) {
			Sender.addMessage(description, getClass().getName(), 40, "JSError", url, engine.getContext());
			//передаем сообщение об ошибке
			if(engine.listener != null)
				if(engine.isReady)
					engine.listener.onError(engine);
				else
					engine.listener.onInitError(engine);
			}
		else
			Sender.addMessage(description, getClass().getName(), 30, "JSError", url, engine.getContext());	                			
	}
}
