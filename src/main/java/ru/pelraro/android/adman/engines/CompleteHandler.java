/*
 * On onComplete, hides the ad wrapper and then tells the listener that the banner finished
 * playing.
 */
package ru.pelraro.android.adman.engines;

import android.view.View;

import ru.pelraro.android.adman.communication.js.JSEventHandler;
import ru.pelraro.android.adman.communication.js.events.JSEvent;

class CompleteHandler implements JSEventHandler {
	
	final WebViewEngine engine;
	
	CompleteHandler(WebViewEngine engine) {
		this.engine = engine;
	}
	
	/**
	 * adView is hidden even when no listener is set; start makes it visible again.
	 */
	public void handle(JSEvent event) {
		//делаем невидимым макет
		engine.adView.setVisibility(View.INVISIBLE);
		
		//передаем сообщение о полном проигрывании баннера
		if(engine.listener != null)
			engine.listener.onComplete(engine);
	}
}
