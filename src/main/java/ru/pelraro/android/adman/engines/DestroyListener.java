package ru.pelraro.android.adman.engines;

import android.view.ViewGroup;

import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.communication.js.calls.DefaultJSCall;
import ru.pelraro.android.adman.dialogs.AdDialog;

/**
 * Returns adView from a dismissed dialog to parentView at zero size and tells JS the banner
 * collapsed.
 */
class DestroyListener implements AdDialog.OnDestroyListener {
	
	final WebViewEngine engine;
	
	DestroyListener(WebViewEngine engine) {
		this.engine = engine;
	}
	
	public void onDestroy(AdDialog dialog) {
	    Tracer.d("onDestroy AdDialog");	    
	    //подтверждаем что уничтожается именно диалог, который мы создали
	    //ранее
	    if(engine.dialog == dialog) {
	    	// Only the current dialog counts. A dialog replaced by expand or dropped by stop or
	    	// destroy is ignored.
	    	engine.dialog = null;
	    	//убираем layout из диалогового окна и возвращаем в parent-layout
	    	ViewGroup parent = (ViewGroup)engine.adView.getParent();
	    	if(parent != null)
	    		parent.removeView(engine.adView);
	    	// Zero until JS requests a new size.
	    	engine.adView.setDesiredSize(0,0);
	    	if(engine.parentView != null)
	    		engine.parentView.addView(engine.adView);
	    	//передаем на JS сообщение о сворачивании баннера
	    	engine.executeJSCall(new DefaultJSCall("collapse"));
	    }
	}
}
