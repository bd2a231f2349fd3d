package ru.pelraro.android.adman.engines;

import android.content.Context;

import ru.pelraro.android.adman.engines.commands.EngineCommand;
import ru.pelraro.android.adman.utils.Destroyable;

/**
 * Holds an Adman view's engines and routes commands to those that execute them.
 */
public interface EnginesPool extends Destroyable {

	Context getContext();

	void registerEngines(Engine[] engines);

	void sendCommand(EngineCommand command);
}
