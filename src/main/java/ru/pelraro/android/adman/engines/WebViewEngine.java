/*
 * Shows ads in a WebView that loads HTML from AdmanDB and talks to its script both ways: commands
 * go in as javascript: URLs built by executeJSCall, and events come back as console messages that
 * ConsoleChromeClient turns into JSEvents for jsEventProcessor. The handler classes and
 * DestroyListener read and write this engine's package-private fields and report to its listener.
 * The expected order is init, then the script's onReady, then start; expand moves adView into an
 * AdDialog, and that dialog's destruction moves it back.
 */
package ru.pelraro.android.adman.engines;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import ru.pelraro.android.adman.AdmanParams;
import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.communication.js.JSEventHandler;
import ru.pelraro.android.adman.communication.js.JSEventProcessor;
import ru.pelraro.android.adman.communication.js.calls.DefaultJSCall;
import ru.pelraro.android.adman.communication.js.calls.JSCall;
import ru.pelraro.android.adman.communication.js.calls.JSStartCall;
import ru.pelraro.android.adman.communication.js.calls.JSUpdateBannersCall;
import ru.pelraro.android.adman.dialogs.AdDialog;
import ru.pelraro.android.adman.enums.Engines;
import ru.pelraro.android.adman.models.AdmanDB;
import ru.pelraro.android.adman.models.banners.Banner;
import ru.pelraro.android.adman.models.sections.Section;
import ru.pelraro.android.adman.net.Sender;
import ru.pelraro.android.adman.views.AdView;
import ru.pelraro.android.adman.views.controls.AdInfoButton;

public class WebViewEngine extends AbstractAdEngine {
	
	/**
	 * executeJSCall appends the call's JSON in parentheses, so loading the result runs
	 * AdmanJS.execute(<json>) in the page.
	 */
	private final static String JS_PREFIX = "javascript:AdmanJS.execute";	
	
	private WebView webView;
	
	JSEventProcessor jsEventProcessor = new JSEventProcessor();
	
	private WebChromeClient webChromeClient = new ConsoleChromeClient(this);
	
	private WebViewClient webViewClient = new PageWebViewClient(this); 
	
    private JSEventHandler onReadyHandler = new ReadyHandler(this);
	
	private JSEventHandler onErrorHandler = new ErrorHandler(this);
	
	private JSEventHandler onDisplayStateHandler = new DisplayStateHandler(this);
	
	private JSEventHandler onCloseClickHandler = new CloseClickHandler(this);
	
	private JSEventHandler onCompleteHandler = new CompleteHandler(this);
	
	private JSEventHandler onNoAdHandler = new NoAdHandler(this);
	
	private JSEventHandler onAdStartHandler = new AdStartHandler(this);	
	
	private JSEventHandler onAdClickHandler = new AdClickHandler(this);
	
	private JSEventHandler onStatHandler = new StatHandler(this);
	
	private JSEventHandler onSizeChangeHandler = new SizeChangeHandler(this);
	
	private JSEventHandler onRequestNewAdsHandler = new RequestNewAdsHandler(this);
	
	AdView adView;
	
	/**
	 * Non-null while an expanded dialog is open; DestroyListener clears it only when that same
	 * dialog reports its destruction.
	 */
	AdDialog dialog;
	
	private AdDialog.OnDestroyListener onDestroyListener = new DestroyListener(this);
	
	/**
	 * Set on the first onPageFinished and reset by init, so the JSInitCall is sent once per loaded
	 * page.
	 */
	boolean isLoaded = false;
	
	/**
	 * Set by ReadyHandler and reset by init; while false, ErrorHandler and NoAdHandler report
	 * onInitError.
	 */
	boolean isReady = false;
	
	/**
	 * Kept by start so updateData can look up the same section in new data.
	 */
	private String currentSectionName;
	
	private AdInfoButton infoButton; 	
	
	public WebViewEngine(RelativeLayout parent) {
		super(Engines.WEBVIEW_ENGINE,parent);
		// The clients and handlers are field initializers, which run right after the super call,
		// so they already exist when initView installs them and when they are registered below.
		initView();
		jsEventProcessor.addEventHandler("onReady",onReadyHandler);
		// One ErrorHandler serves both names; it notifies the listener only for onError.
		jsEventProcessor.addEventHandler("onError",onErrorHandler);
		jsEventProcessor.addEventHandler("onAdError",onErrorHandler);
		// DisplayStateHandler branches on the event type, so it is bound to both onExpand and
		// onCollapse.
		jsEventProcessor.addEventHandler("onExpand",onDisplayStateHandler);
		jsEventProcessor.addEventHandler("onCollapse",onDisplayStateHandler);
		jsEventProcessor.addEventHandler("onCloseClick",onCloseClickHandler);
		jsEventProcessor.addEventHandler("onComplete",onCompleteHandler);
		jsEventProcessor.addEventHandler("onNoAd",onNoAdHandler);
		jsEventProcessor.addEventHandler("onAdStart",onAdStartHandler);
		jsEventProcessor.addEventHandler("onSizeChange",onSizeChangeHandler);
		jsEventProcessor.addEventHandler("onStat",onStatHandler);
		jsEventProcessor.addEventHandler("onAdClick",onAdClickHandler);
		jsEventProcessor.addEventHandler("onRequestNewAds",onRequestNewAdsHandler);
	}

	/**
	 * Изменяет размер области для баннера
	 * @param destWidth Желаемая ширина
	 * @param destHeight Желаемая высота
	 */
	final void changeSize(int destWidth,int destHeight) {
		Tracer.d("resize ad");			    	
		// Handlers pass 0,0 when the script gave no positive width and height; requestLayout makes
		// AdView measure again with the stored size.
		adView.setDesiredSize(destWidth,destHeight);
	    adView.requestLayout();		
	}
	
	/**
	 * Формирует и выполняет JS-команду
	 * @param call команда
	 */
	final void executeJSCall(JSCall call) {
	    // After destroy webView is null, so pause, resume and the other calls then do nothing.
	    if(webView != null)
	    	try {
				String uri = JS_PREFIX + "(" + call.getJSON().toString() + ")";
				Tracer.d(uri);
				webView.loadUrl(uri);
			} catch (Throwable e) {
				Tracer.d("fail to execute js call: " + e.getMessage());
				
				// Failures are logged and sent through Sender instead of reaching the caller.
				Sender.addException("Internal error: fail to execute JSCall " + call.getType(),
			                    getClass().getName(),
							    50,
				                e,
							    "",
							    getContext());
			}
	}	

	/**
	 * Builds WebView inside AdView inside parentView, hidden until start; JavaScript must stay
	 * enabled because every command and event passes through the page script.
	 */
	private void initView() {
		
		//создаем WebView для показа баннера
	    webView = new WebView(getContext());
	    
	    //запрещаем прокрутку
    	webView.setHorizontalScrollBarEnabled(false);
    	webView.setVerticalScrollBarEnabled(false);
    	
    	//включаем поддержку javascript
    	webView.getSettings().setJavaScriptEnabled(true);
    	webView.getSettings().setSupportZoom(false);
    	
    	//устанавливаем наш класс для перехвата событий WebView
    	webView.setWebViewClient(webViewClient);    	

    	//устанавливаем клиент для обработки JS-событий из js-SDK
    	webView.setWebChromeClient(webChromeClient);   
    	
    	//создаем обертку для WebView
    	adView = new AdView(parentView.getContext());
    	
    	//добавляем WebView в обертку
    	adView.addView(webView,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	
    	//делаем обертку невидимой
    	adView.setVisibility(View.INVISIBLE);
    	
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    	params.addRule(RelativeLayout.CENTER_IN_PARENT);
    	
    	//устанавливаем параметры расположения
    	adView.setLayoutParams(params);
    	
    	//добавляем обертку в parent-layout
    	parentView.addView(adView);
	}
	
	
	/**
	 * Creates the info button once and reuses it; with no section or no info URL it removes and
	 * forgets the button, so a later section with a URL gets a new one.
	 */
	private void setInfoButton(Section section) {
		//если есть ссылка на страницу с информацией
		if(section != null && section.getInfoUrl() != null) {		
			//если нет кнопки сведений - создаем
			if(infoButton == null) {
				infoButton = new AdInfoButton(getContext());
				adView.addView(infoButton,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			}
			//устанавливаем параметры кнопки
			infoButton.setUrl(section.getInfoUrl());
		}
		else
		//если информационная кнопка есть - удаляем
		if(infoButton != null) {		
			ViewGroup parent = ((ViewGroup)infoButton.getParent());
			if(parent != null)
				parent.removeView(infoButton);
			infoButton = null;
		}
	}
	
	/**
	 * Only dismisses; moving adView back, clearing dialog and sending collapse to the script
	 * happen in DestroyListener.
	 */
	@Override
    public void collapse() {
		//если есть диалоговое окно
		if(dialog != null) {
			Tracer.d("collapse ad");
			//уничтожаем его
			dialog.dismiss();
		}
	}

	@Override
	public void destroy() {
		// Repeated calls do nothing. Any dialog is dismissed first, then the WebView clients are
		// detached before WebView.destroy so no callback reaches this engine.
		if(!isDestroyed()) {
			super.destroy();
			
			//закрываем диалог
			collapse();
			dialog = null;	
			
			jsEventProcessor.clear();
			jsEventProcessor = null;			
			
			//производим очистку
			if(adView.getParent() != null)
				((ViewGroup)adView.getParent()).removeView(adView);
			adView.removeAllViews();
			adView = null;
			
			webView.setWebChromeClient(null);
			webView.setWebViewClient(null);
			webView.destroy();
			webView = null;
		}
	}

	@Override
    public void expand(int destWidth, int destHeight) {
	    //если уже открыт диалог - закрываем
		if(dialog != null)
			collapse();
		// A View can have only one parent, so adView is detached from wherever it is, parentView
		// or an earlier dialog, before AdDialog receives it.
		Tracer.d("expand ad");
		
		//убираем обертку из parent-layout перед переносом в диалог
		if(adView.getParent() != null)
			((ViewGroup)adView.getParent()).removeView(adView);
		adView.setDesiredSize(destWidth,destHeight);
		
		// Since DestroyListener checks identity, a late destroy callback from a dialog replaced
		// here is ignored.
		dialog = new AdDialog(adView);		
		dialog.setOnDestroyListener(onDestroyListener);
		dialog.show();
	}

	@Override
	public void init(AdmanParams params, AdmanDB db) {
		// db must be non-null because its HTML is loaded below.
		super.init(params, db);
		//останавливаем текущую загрузку WebView
		webView.stopLoading();
		// Resetting both flags lets onPageFinished of the new page send a fresh JSInitCall and
		// treats errors as init errors until the next onReady.
		isLoaded = false;
		isReady = false;
		
		Tracer.d("load page");
		
		//загружаем страничку для показа баннера
		webView.loadData(db.getHtml(), "text/html", "utf-8");
	}

	@Override
    public void pause() {
		executeJSCall(new DefaultJSCall("pause"));
	}

	@Override
    public void resume() {
		executeJSCall(new DefaultJSCall("resume"));
	}

	@Override
    public void start(Section section, Banner[] banners) {
		//сохраняем имя текущего раздела показа
		currentSectionName = section.getName();
		
		//устанавливаем кнопку сведений о рекламе
		setInfoButton(section);
		
		// Clears any size left by an earlier expand or size change before the ad becomes visible;
		// section must be non-null.
		adView.setDesiredSize(0,0);
		adView.setVisibility(View.VISIBLE);
		
		Configuration configuration = adView.getContext().getResources().getConfiguration();
		
		// Android's orientation constant is passed as is, telling the script portrait or
		// landscape.
		int orientation = configuration.orientation;
		
		executeJSCall(new JSStartCall(section.getName(),banners,orientation));		
	}

	/**
	 * dialog is cleared here directly as well, without waiting for DestroyListener.
	 */
	@Override
    public void stop() {
		//делаем обертку невидимой
		adView.setVisibility(View.INVISIBLE);
		
		executeJSCall(new DefaultJSCall("stop"));
		
		collapse();
		dialog = null;
	}

	@Override
    public void updateData(AdmanDB db) {
		
		//если сейчас находимся в некотором разделе
		if(currentSectionName != null) {
			//обновляем кнопку свойств баннера
			setInfoButton(db.getSection(currentSectionName));
		}
		else
			setInfoButton(null);
		
		// Sends the new data to the running script without reloading the page, unlike init.
		executeJSCall(new JSUpdateBannersCall(db.getRawData()));
	}

}
