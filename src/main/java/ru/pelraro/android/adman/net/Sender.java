package ru.pelraro.android.adman.net;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import ru.pelraro.android.adman.factories.RequestsFactory;
import ru.pelraro.android.adman.providers.EnvironmentParamsDataProvider;

/**
 * Sends requests one at a time on its own thread, lowest priority value first and in order of
 * arrival within a priority. A failed request is queued again while its repeats allow.
 */
public final class Sender {

	private static final PriorityBlockingQueue<Queued> queue = new PriorityBlockingQueue<Queued>();
	private static final AtomicLong arrivals = new AtomicLong();
	private static Thread worker;

	private Sender() {
	}

	public static void addRequest(Request request, Context context) {
		queue.add(new Queued(request, context.getApplicationContext()));
		startWorker();
	}

	/** Hits each statistics URL. */
	public static void addStat(List urls, Context context) {
		for (Iterator i = urls.iterator(); i.hasNext();) {
			addRequest(RequestsFactory.getStatRequest((String) i.next()), context);
		}
	}

	/**
	 * Sends a log report.
	 *
	 * @param level 50 fatal, 40 error, 30 warning
	 * @param type what went wrong, e.g. an exception's class name; may be null
	 * @param url the ad request's URL, the report's culprit
	 */
	public static void addMessage(String message, String logger, int level, String type, String url, Context context) {
		addRequest(RequestsFactory.getLogRequest(message, logger, level, type, null, url), context);
	}

	public static void addException(String message, String logger, int level, Throwable throwable, String url, Context context) {
		addRequest(RequestsFactory.getLogRequest(message, logger, level, throwable.getClass().getSimpleName(), throwable, url), context);
	}

	private static synchronized void startWorker() {
		if (worker != null) {
			return;
		}
		worker = new Thread(new Runnable() {
			public void run() {
				while (true) {
					Queued next;
					try {
						next = queue.take();
					} catch (InterruptedException e) {
						return;
					}
					next.request.execute(next.context, EnvironmentParamsDataProvider.getConnectionType(next.context));
					if (!next.request.isSuccess() && next.request.getFailExecutions() <= next.request.getRepeatsOnFail()) {
						queue.add(new Queued(next.request, next.context));
					}
				}
			}
		}, "adman-sender");
		worker.setDaemon(true);
		worker.start();
	}

	private static class Queued implements Comparable<Queued> {
		final Request request;
		final Context context;
		final long arrival = arrivals.incrementAndGet();

		Queued(Request request, Context context) {
			this.request = request;
			this.context = context;
		}

		public int compareTo(Queued other) {
			int byPriority = Integer.compare(request.getPriority(), other.request.getPriority());
			return byPriority != 0 ? byPriority : Long.compare(arrival, other.arrival);
		}
	}
}
