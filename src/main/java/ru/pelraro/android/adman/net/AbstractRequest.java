package ru.pelraro.android.adman.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps a request's outcome. A subclass's execute calls super.execute first and ends with
 * onExecute, which tells the listener on the main thread.
 */
public abstract class AbstractRequest implements Request {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	protected String url;
	private int priority = 5;
	private int repeatsOnFail;
	private int failExecutions;
	private boolean success;
	private ExecuteListener listener;

	public AbstractRequest(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public boolean isSuccess() {
		return success;
	}

	public int getFailExecutions() {
		return failExecutions;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getRepeatsOnFail() {
		return repeatsOnFail;
	}

	public void setRepeatsOnFail(int repeatsOnFail) {
		this.repeatsOnFail = repeatsOnFail;
	}

	public void setExecuteListener(ExecuteListener listener) {
		this.listener = listener;
	}

	public void execute(Context context, String connectionType) {
		success = false;
	}

	protected void onExecute(boolean success) {
		this.success = success;
		if (!success) {
			failExecutions++;
		}
		final ExecuteListener current = listener;
		if (current != null) {
			mainHandler.post(new Runnable() {
				public void run() {
					current.onExecute(AbstractRequest.this);
				}
			});
		}
	}
}
