package ru.pelraro.android.adman.utils;

/**
 * Where an Adman view stands: ready (its ads are loaded), started (a section is showing) and
 * paused.
 */
public class AdmanStatus {

	private boolean ready;
	private boolean started;
	private boolean paused;

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public boolean isStarted() {
		return started;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/** Back to nothing loaded. */
	public void reset() {
		ready = false;
		started = false;
		paused = false;
	}
}
