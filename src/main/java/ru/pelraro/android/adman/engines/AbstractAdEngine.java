/*
 * A base for ad engines that adds a parent RelativeLayout, params, db and listener to
 * AbstractEngine, taking the engine's context from the parent view. init only stores params and
 * db; destroy runs the base teardown and then nulls all four references.
 */
package ru.pelraro.android.adman.engines;

import android.widget.RelativeLayout;

import ru.pelraro.android.adman.AdmanParams;
import ru.pelraro.android.adman.models.AdmanDB;

public abstract class AbstractAdEngine extends AbstractEngine implements AdEngine {

	protected RelativeLayout parentView;
	
	protected AdmanParams params;
	
	protected AdmanDB db;
	
	protected AdEngineListener listener;
	
	/**
	 * parentView must not be null, as its context is read before anything else.
	 */
	public AbstractAdEngine(String engineName, RelativeLayout parentView) {
		super(engineName, parentView.getContext());
		this.parentView = parentView;
	}

	@Override
	public void destroy() {
		super.destroy();
		db = null;
		params = null;
		parentView = null;
		listener = null;
	}

	public AdEngineListener getListener() {
		return listener;
	}

	@Override
	public void init(AdmanParams params, AdmanDB db) {
		this.params = params;
		this.db = db;
	}

	public void setListener(AdEngineListener listener) {
		this.listener = listener;
	}

}
