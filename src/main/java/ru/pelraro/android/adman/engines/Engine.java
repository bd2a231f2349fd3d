/*
 * Contract shared by the engines in a pool: a type string, a context, a pool reference, and a map
 * from command names to executors that execute and isExecutable consult, with sendCommand passing
 * commands on.
 */
package ru.pelraro.android.adman.engines;

import android.content.Context;

import ru.pelraro.android.adman.engines.commands.EngineCommand;
import ru.pelraro.android.adman.engines.executors.CommandExecutor;
import ru.pelraro.android.adman.utils.Destroyable;

public interface Engine extends Destroyable {
	public String getType();
    public EnginesPool getPool();
    public void setPool(EnginesPool pool);
    public Context getContext();
    public void sendCommand(EngineCommand command);
    public void addExecutor(String command, CommandExecutor executor);
    public boolean removeExecutor(String command);
    public CommandExecutor getExecutor(String command);
    public void execute(EngineCommand command);
    public boolean isExecutable(String engineCommand);
}
