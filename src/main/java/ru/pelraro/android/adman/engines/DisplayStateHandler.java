package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.communication.js.JSEventHandler;
import ru.pelraro.android.adman.communication.js.events.JSEvent;
import ru.pelraro.android.adman.communication.js.events.JSExpandEvent;
import ru.pelraro.android.adman.providers.FingerprintDataProvider;

/**
 * Handles both onExpand and onCollapse.
 */
class DisplayStateHandler implements JSEventHandler {
	
	final WebViewEngine engine;
	
	DisplayStateHandler(WebViewEngine engine) {
		this.engine = engine;
	}
	
	/**
	 * On collapse with a dialog open, collapse() dismisses it and DestroyListener sends collapse
	 * to JS. The listener gets onCollapse only when no dialog exists.
	 */
	public void handle(JSEvent event) {
		//если событие раскрытия
		if(event.getType().equals("onExpand")) {
			// With isUseAppLayout the banner grows inside the app layout and the listener is asked
			// for the size. Otherwise it moves into a dialog and the listener gets onExpand.
			JSExpandEvent expandEvent = (JSExpandEvent)event;
			// Zero unless both sizes are positive, e.g. density 2.0 × 300 + 0.5 becomes 600 px.
			int destWidth = 0;
			int destHeight = 0;
	    	
	    	//если указаны размеры
	    	if(expandEvent.getWidth() > 0 && expandEvent.getHeight() > 0) {
	        	//получаем единицу плотности экрана
	        	float density = FingerprintDataProvider.getInstance().getDeviceParamsDataProvider().getDensity();
	        	//вычисляем ширину в пикселах
	        	destWidth =(int)(density * expandEvent.getWidth()+0.5f);
	        	//вычисляем высоту в пикселах
	            destHeight =(int)(density * expandEvent.getHeight()+0.5f);
	    	}			
			
	    	//если ЖЯ имеет право управлять размером области
            if(engine.params.isUseAppLayout()){
            	//раскрываем в пределах области
            	engine.changeSize(destWidth,destHeight);	            		            	
    		
            	//передаем сообщение о желании изменить размер
            	if(engine.listener != null)
            		engine.listener.onRequestSize(destWidth,destHeight,engine);
            }
            else {//иначе - используем диалог
            	//раскрываем баннер на весь экран
            	engine.expand(destWidth, destHeight);
            	//передаем сообщение о раскрытии диалога
            	if(engine.listener != null)
            		engine.listener.onExpand(destWidth,destHeight,engine);
            }
    	}
		else
			//если событие сворачивания
		if(event.getType().equals("onCollapse")) {
			//если есть открытое диалоговое окно
			if(engine.dialog != null)
				//закрываем диалоговое окно
				engine.collapse();
			else {
				//передаем сообщение о сворачивании баннера		
				if(engine.listener != null)
					engine.listener.onCollapse(engine);
			}
		}		
	}
}
