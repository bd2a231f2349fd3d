/*
 * Receives every console message from the ad page and logs it. Messages that JSEventDeserializer
 * turns into a JSEvent are handed to the engine's jsEventProcessor, which is how the script
 * reports events to Java.
 */
package ru.pelraro.android.adman.engines;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.communication.js.JSEventDeserializer;
import ru.pelraro.android.adman.communication.js.events.JSEvent;

class ConsoleChromeClient extends WebChromeClient {
	
	final WebViewEngine engine;
	
	ConsoleChromeClient(WebViewEngine engine) {
		this.engine = engine;
	}
	
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		Tracer.d("js console message: " + consoleMessage.message() + " at line: " + consoleMessage.lineNumber());
		
		boolean handled = false;
		
		//получаем JS-событие
		JSEvent event = JSEventDeserializer.deserialize(consoleMessage);
		
		//если это JS-событие
		if(event != null) {
			//перенаправляем обработчику событий из JS
			engine.jsEventProcessor.handleEvent(event);
			handled = true;
		}	        	
		
		// true marks a recognized event as consumed; any other message returns false and is left
		// to the default handling.
		return handled;
	}
	
}
