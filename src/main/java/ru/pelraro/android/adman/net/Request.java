package ru.pelraro.android.adman.net;

import android.content.Context;

/**
 * A network request that Sender runs off the main thread.
 */
public interface Request {

	String getUrl();

	boolean isSuccess();

	int getFailExecutions();

	/** Lower values are sent first. */
	int getPriority();

	/** How many times a failed request is sent again. */
	int getRepeatsOnFail();

	void execute(Context context, String connectionType);

	void setExecuteListener(ExecuteListener listener);

	interface ExecuteListener {
		/** Called on the main thread after every execution. */
		void onExecute(Request request);
	}
}
