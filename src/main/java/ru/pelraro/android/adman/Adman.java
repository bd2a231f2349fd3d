package ru.pelraro.android.adman;

import android.content.Context;
import android.widget.RelativeLayout;

import ru.pelraro.android.adman.engines.AdmanEnginesPool;
import ru.pelraro.android.adman.engines.commands.AdmanStartCommand;
import ru.pelraro.android.adman.engines.commands.AdmanStopCommand;
import ru.pelraro.android.adman.engines.commands.DataActionCommand;
import ru.pelraro.android.adman.engines.commands.EngineActionCommand;

/**
 * The ad view: init with the slot and formats, load, then start a format once the listener
 * hears onLoadComplete. The engines put their views inside it.
 */
public class Adman extends RelativeLayout {

	private AdmanEnginesPool pool;
	private AdmanListener listener;

	public Adman(Context context) {
		super(context);
	}

	public void init(AdmanParams params) {
		pool = new AdmanEnginesPool(getContext());
		pool.init(this, params);
	}

	public void setListener(AdmanListener listener) {
		this.listener = listener;
	}

	public AdmanListener getListener() {
		return listener;
	}

	public void load() {
		pool.sendCommand(new DataActionCommand("dataActionLoadCommand"));
	}

	public void start(String format) {
		pool.sendCommand(new AdmanStartCommand(format));
	}

	public void pause() {
		pool.sendCommand(new EngineActionCommand("admanPauseCommand"));
	}

	public void resume() {
		pool.sendCommand(new EngineActionCommand("admanResumeCommand"));
	}

	/** Stops the ad and the load, then tears the engines down. */
	public void destroy() {
		if (pool != null) {
			pool.sendCommand(new AdmanStopCommand());
			pool.destroy();
			pool = null;
		}
		listener = null;
	}
}
