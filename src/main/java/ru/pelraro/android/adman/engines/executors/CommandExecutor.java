package ru.pelraro.android.adman.engines.executors;

/**
 * Commands are plain Objects, so each implementation decides which command types it accepts.
 */
public interface CommandExecutor {
	public void execute(Object command);
}
