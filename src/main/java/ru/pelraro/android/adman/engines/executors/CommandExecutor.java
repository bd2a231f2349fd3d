package ru.pelraro.android.adman.engines.executors;

import ru.pelraro.android.adman.engines.commands.EngineCommand;

/**
 * An engine runs the executor registered for a command's type.
 */
public interface CommandExecutor {
	public void execute(EngineCommand command);
}
