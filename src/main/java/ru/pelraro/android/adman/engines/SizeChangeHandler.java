package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.communication.js.JSEventHandler;
import ru.pelraro.android.adman.communication.js.events.JSEvent;
import ru.pelraro.android.adman.communication.js.events.JSSizeChangeEvent;
import ru.pelraro.android.adman.providers.FingerprintDataProvider;

/**
 * Converts the JS size to pixels, resizes adView, then asks the listener for the same size.
 */
class SizeChangeHandler implements JSEventHandler {
	
	final WebViewEngine engine;
	
	SizeChangeHandler(WebViewEngine engine) {
		this.engine = engine;
	}
	
	public void handle(JSEvent event) {
		JSSizeChangeEvent sizeChangeEvent = (JSSizeChangeEvent)event;
		
    	// Stays zero unless both dimensions are positive. Otherwise rounds to the nearest pixel,
    	// e.g. density 1.5 × 320 + 0.5 = 480.5, which becomes 480.
    	int destWidth = 0;
    	int destHeight = 0;
    	
    	//если указаны размеры
    	if(sizeChangeEvent.getWidth() > 0 && sizeChangeEvent.getHeight() > 0) {
        	//получаем единицу плотности экрана
        	float density = FingerprintDataProvider.getInstance().getDeviceParamsDataProvider().getDensity();
        	//вычисляем ширину в пикселах
        	destWidth =(int)(density * sizeChangeEvent.getWidth()+0.5f);
        	//вычисляем высоту в пикселах
            destHeight =(int)(density * sizeChangeEvent.getHeight()+0.5f);
    	}
    	
    	//изменяем размер макета
    	engine.changeSize(destWidth,destHeight);
		
    	//сообщаем о желании изменить размер области для баннера
		if(engine.listener != null)
			engine.listener.onRequestSize(destWidth,destHeight,engine);		
		}
	}
