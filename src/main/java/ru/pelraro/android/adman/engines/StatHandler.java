/*
 * Forwards the statistics carried by an onStat event to the listener together with the engine.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.communication.js.JSEventHandler;
import ru.pelraro.android.adman.communication.js.events.JSEvent;
import ru.pelraro.android.adman.communication.js.events.JSStatEvent;

class StatHandler implements JSEventHandler {
	
	final WebViewEngine engine;
	
	StatHandler(WebViewEngine engine) {
		this.engine = engine;
	}
	
	public void handle(JSEvent event) {
		// The cast relies on events routed here being JSStatEvent instances.
		JSStatEvent statEvent = (JSStatEvent)event;
		//передаем событие статистики
		if(engine.listener != null)
			engine.listener.onStat(statEvent.getStats(),engine);		
		}
	}
