package ru.pelraro.android.adman.engines.commands;

/**
 * A command for every engine that executes its type.
 */
public class EngineActionCommand implements EngineCommand {

	private final String type;

	public EngineActionCommand(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public String[] getTargetEngines() {
		return null;
	}

	public boolean isStopped() {
		return false;
	}
}
