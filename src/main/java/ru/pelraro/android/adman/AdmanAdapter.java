package ru.pelraro.android.adman;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.android.adman.factories.RequestsFactory;
import ru.pelraro.android.adman.models.AdmanDB;
import ru.pelraro.android.adman.net.AdRequest;
import ru.pelraro.android.adman.parsers.RBParser;
import ru.pelraro.android.adman.providers.EnvironmentParamsDataProvider;

/**
 * Loads a slot's ads: sends the ad request off the main thread, checks and parses the answer into
 * a new AdmanDB, and tells its listener on the main thread.
 */
public class AdmanAdapter {

	public interface UpdateListener {
		void onError(String error);

		void onUpdate();
	}

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Context context;
	private AdmanParams params;
	private UpdateListener listener;
	private AdmanDB db;
	private boolean destroyed;

	public void init(Context context, AdmanParams params) {
		this.context = context.getApplicationContext();
		this.params = params;
	}

	public void setUpdateListener(UpdateListener listener) {
		this.listener = listener;
	}

	public AdmanDB getDB() {
		return db;
	}

	/**
	 * @param force load anew even when ads are already loaded
	 */
	public void update(boolean force) {
		if (!force && db != null) {
			report(null);
			return;
		}
		final AdRequest request = RequestsFactory.getAdRequest(params);
		new Thread(new Runnable() {
			public void run() {
				request.execute(context, EnvironmentParamsDataProvider.getConnectionType(context));
				report(request.isSuccess() ? parse(request) : "ad request failed: " + request.getUrl());
			}
		}, "adman-update").start();
	}

	/** Parses the answer into db; the reason it could not, or null. */
	private String parse(AdRequest request) {
		try {
			JSONObject json = new JSONObject(request.getResponse());
			if (!RBParser.checkVersion(json)) {
				return "wrong version";
			}
			AdmanDB parsed = new AdmanDB(request.getUrl());
			RBParser.parse(json, parsed, params.getFormats(), context);
			db = parsed;
			return null;
		} catch (JSONException e) {
			return "bad answer: " + e.getMessage();
		}
	}

	private void report(final String error) {
		mainHandler.post(new Runnable() {
			public void run() {
				if (destroyed || listener == null) {
					return;
				}
				if (error == null) {
					listener.onUpdate();
				} else {
					listener.onError(error);
				}
			}
		});
	}

	public void destroy() {
		destroyed = true;
		listener = null;
		db = null;
	}
}
