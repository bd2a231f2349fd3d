package ru.pelraro.android.adman.engines.commands;

/**
 * Stops the ad showing and any data load under way.
 */
public class AdmanStopCommand extends EngineActionCommand {

	public AdmanStopCommand() {
		super("admanStopCommand");
	}
}
