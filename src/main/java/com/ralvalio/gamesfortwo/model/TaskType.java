package com.ralvalio.gamesfortwo.model;

import android.content.Context;

import com.ralvalio.gamesfortwo.StringIds;

/**
 * Which bottle tasks are played: standard ones (with an extId), the user's own, or both. The value
 * is what the "Bottle Task Type" preference stores.
 */
public enum TaskType {
	STANDARD(1, StringIds.standard),
	CUSTOM(2, StringIds.custom),
	ALL(0, StringIds.all);

	private final int value;
	private final int label;

	TaskType(int value, int label) {
		this.value = value;
		this.label = label;
	}

	/**
	 * An unknown value gives ALL, the default of every screen.
	 */
	public static TaskType fromInt(int value) {
		for (TaskType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return ALL;
	}

	public int getValue() {
		return value;
	}

	public String getLabel(Context context) {
		return context.getString(label);
	}
}
