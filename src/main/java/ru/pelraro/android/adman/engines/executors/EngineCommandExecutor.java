/*
 * Abstract base for command executors that adds nothing to CommandExecutor.
 */
package ru.pelraro.android.adman.engines.executors;

public abstract class EngineCommandExecutor implements CommandExecutor {
}
