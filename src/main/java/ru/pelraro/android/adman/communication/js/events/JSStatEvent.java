/*
 * An event of type "onStat" that carries a list of stats and an optional stat type, which stays
 * null when the one-argument constructor is used.
 */
package ru.pelraro.android.adman.communication.js.events;

import java.util.List;

public class JSStatEvent extends AbstractJSEvent {
	/**
	 * The caller's list reference is kept and returned by getStats.
	 */
	private List stats;

	private String statType;

	public JSStatEvent(List stats) {
		super("onStat");
		this.stats = stats;
	}

	public JSStatEvent(List stats, String statType) {
		super("onStat");
		this.stats = stats;
		this.statType = statType;
	}

	public String getStatType() {
		return statType;
	}

	public List getStats() {
		return stats;
	}

}
