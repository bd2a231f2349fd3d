/*
 * A base engine that maps command type strings to CommandExecutors and runs each command through
 * the executor registered for its type. Commands the engine sends go to its pool once setPool has
 * been called; with no pool they are dropped. destroy clears executors, pool and context and marks
 * the engine destroyed.
 */
package ru.pelraro.android.adman.engines;

import android.content.Context;

import java.util.HashMap;

import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.engines.commands.EngineCommand;
import ru.pelraro.android.adman.engines.executors.CommandExecutor;
import ru.pelraro.android.adman.net.Sender;

public abstract class AbstractEngine implements Engine {
	
	/**
	 * One executor per command type; addExecutor replaces any earlier executor for the same type.
	 */
	private HashMap executors = new HashMap();
	
	private boolean isDestroyed;
	
	private EnginesPool pool;
	
	private Context context;
	
	private String type;
	
	public AbstractEngine(String type, Context context) {
		this.type = type;
		this.context = context;
	}

	@Override
	public void addExecutor(String commandType, CommandExecutor executor) {
		executors.put(commandType, executor);
	}

	@Override
	public void destroy() {
		executors.clear();
		pool = null;
		context = null;
		isDestroyed = true;
	}

	@Override
	public void execute(EngineCommand command) {
		CommandExecutor executor = (CommandExecutor) executors.get(command.getType());
		if (executor != null) {
			// Any Throwable from the executor is caught, traced and passed to Sender.addException
			// with this engine's class name, so a failing command does not escape to the caller,
			// such as the pool's routing loop.
			try {
				executor.execute(command);
			} catch (Throwable e) {
				String message = "internal error: fail to execute command "
						+ command.getType();
				Tracer.d(message);
				Tracer.d(e.getMessage());
				Sender.addException("Internal error: fail to execute command "
						+ command.getType(), getClass().getName(),
						50, e, "", context);
			}
		} else {
			// A command with no executor is traced and reported through Sender.addMessage as
			// "InternalError" rather than thrown.
			String message = "internal error: no executors for command "
					+ command.getType();
			Tracer.d(message);
			Sender.addMessage("Internal error: no executors for command "
					+ command.getType(), getClass().getName(),
					50, "InternalError",
					"", context);
		}
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public CommandExecutor getExecutor(String commandType) {
		return (CommandExecutor) executors.get(commandType);
	}

	@Override
	public EnginesPool getPool() {
		return pool;
	}
	
	@Override
	public String getType() {
		return type;
	}

	@Override
	public boolean isDestroyed() {
		return isDestroyed;
	}

	@Override
	public boolean isExecutable(String commandType) {
		return executors.containsKey(commandType);
	}

	@Override
	public boolean removeExecutor(String commandType) {
		// True only when a non-null executor was registered for this type.
		return executors.remove(commandType) != null;
	}

	@Override
	public void sendCommand(EngineCommand command) {
		if (pool != null)
			pool.sendCommand(command);
	}

	@Override
	public void setPool(EnginesPool pool) {
		this.pool = pool;
	}

}
