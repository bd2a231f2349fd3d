package ru.pelraro.android.adman.engines.commands;

import ru.pelraro.android.adman.models.AdmanDB;

/**
 * A command about ad data: load it, or hand on what was loaded. For an update the data goes to
 * the engine already playing.
 */
public class DataActionCommand extends EngineActionCommand {

	private final AdmanDB data;
	private final boolean dataForUpdate;

	public DataActionCommand(String type) {
		this(type, null, false);
	}

	public DataActionCommand(String type, boolean dataForUpdate) {
		this(type, null, dataForUpdate);
	}

	public DataActionCommand(String type, AdmanDB data) {
		this(type, data, false);
	}

	public DataActionCommand(String type, AdmanDB data, boolean dataForUpdate) {
		super(type);
		this.data = data;
		this.dataForUpdate = dataForUpdate;
	}

	public AdmanDB getData() {
		return data;
	}

	public boolean isDataForUpdate() {
		return dataForUpdate;
	}
}
