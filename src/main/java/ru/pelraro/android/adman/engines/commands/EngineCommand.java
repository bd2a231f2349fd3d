package ru.pelraro.android.adman.engines.commands;

/**
 * A command the pool routes by its type to the engines that have an executor for it.
 */
public interface EngineCommand {

	String getType();

	/** The engine types to try, in order; null for every engine. */
	String[] getTargetEngines();

	/** Whether an engine stopped the command from reaching the engines after it. */
	boolean isStopped();
}
