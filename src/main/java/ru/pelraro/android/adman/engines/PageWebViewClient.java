package ru.pelraro.android.adman.engines;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.communication.js.calls.JSInitCall;

/**
 * Drives the init handshake: once the page has loaded, the data is handed to JS through
 * JSInitCall.
 */
class PageWebViewClient extends WebViewClient {
	
	final WebViewEngine engine;
	
	PageWebViewClient(WebViewEngine engine) {
		this.engine = engine;
	}
	
    /**
     * Вызывается когда страница загружена
     */
    public void onPageFinished(WebView view, String url) {
    	//проверяем, что обработчик события сработал впервые
    	if(!engine.isLoaded) {
    		// onPageFinished can fire more than once for a load; the flag limits init to once
    		// until init() resets it. If db is still null here, this load sends no init call.
    		engine.isLoaded = true;
    		Tracer.d("page finished");    		
    		super.onPageFinished(view, url);
            //если данные уже подготовлены 
    		if (engine.db != null)
    			//стартуем движок на js - передаем данные
                engine.executeJSCall(new JSInitCall(engine.db.getRawData()));
    	}
    }

    /**
     * Вызывается на старте загрузки страницы
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	Tracer.d("page started");
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Вызывается в случае ошибки во время загрузки страницы
     */
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
    	Tracer.d("load failed. error: " + errorCode + " description: " + description + " url: " + failingUrl);
        // Load failures always go to onError, not onInitError, whatever isReady is.
        super.onReceivedError(view, errorCode, description, failingUrl);
        //передаем сообщение об ошибке
        if(engine.listener != null)
        	engine.listener.onError(engine);
    }

    /**
     * Вызывается после масштабирования страницы
     */
    public void onScaleChanged(WebView view, float oldScale, float newScale) {		    	
    	super.onScaleChanged(view, oldScale, newScale);
    	Tracer.d("scale new: " + newScale + " old: " + oldScale);
    }
}
