/*
 * Gives each request type a priority, a retry count and shared HTTP code. A subclass's execute
 * calls super.execute to clear the last outcome, then builds its headers and body and calls send,
 * or calls open and reads the answer itself. It must finish with onExecute, which records success,
 * counts failures and posts the listener call to the main thread. Sender reads the priority,
 * repeatsOnFail and failExecutions to order requests and to queue them again.
 */
package ru.pelraro.android.adman.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import ru.pelraro.android.adman.Tracer;

/**
 * Keeps a request's outcome. A subclass's execute calls super.execute first and ends with
 * onExecute, which tells the listener on the main thread.
 */
public abstract class AbstractRequest implements Request {

	/**
	 * Built on the main looper, so listener callbacks run on the main thread whatever thread
	 * executes the request.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	protected String url;
	/**
	 * The default when a subclass sets no priority; Sender sends lower values first, e.g.
	 * AdRequest's 1 before StatRequest's 2.
	 */
	private int priority = 5;
	private int repeatsOnFail;
	/**
	 * Counts failed executions over the request's whole life and is never reset. Sender queues a
	 * request again while this count is at most repeatsOnFail, so a repeatsOnFail of 2 allows up
	 * to three sends.
	 */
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
		// Resets the outcome so that a retry counts as failed until onExecute reports otherwise.
		success = false;
	}

	/**
	 * Sends the request to url with the library's timeouts: a GET, or with a body a POST of it.
	 */
	protected HttpURLConnection open(Map<String, String> headers, byte[] body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		connection.setInstanceFollowRedirects(true);
		for (Map.Entry<String, String> header : headers.entrySet()) {
			connection.setRequestProperty(header.getKey(), header.getValue());
		}
		// Without a body the connection keeps its default method, GET.
		if (body != null) {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
		}
		return connection;
	}

	/** Sends the request and reports success for an answer of 200 or 204. */
	protected void send(Map<String, String> headers, byte[] body) {
		HttpURLConnection connection = null;
		try {
			connection = open(headers, body);
			int responseCode = connection.getResponseCode();
			// Any other code, e.g. 404 or 500, counts as a failure and adds to the retry count.
			onExecute(responseCode == 200 || responseCode == 204);
		} catch (Exception e) {
			Tracer.d("Error: " + e.getMessage());
			onExecute(false);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	protected void onExecute(boolean success) {
		this.success = success;
		if (!success) {
			failExecutions++;
		}
		// Copied to a final local so the posted Runnable uses the listener that is set now, even
		// if another one replaces it before the main thread runs the Runnable.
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
