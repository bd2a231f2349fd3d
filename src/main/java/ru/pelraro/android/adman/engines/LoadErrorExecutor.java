/*
 * Handles dataActionErrorCommand for AdmanEngine: resets the status flags, then reports a load
 * error to the app's listener if one is set.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.engines.commands.EngineCommand;
import ru.pelraro.android.adman.engines.executors.EngineCommandExecutor;

class LoadErrorExecutor extends EngineCommandExecutor {
	final AdmanEngine admanEngine;
	
	LoadErrorExecutor(AdmanEngine admanEngine) {
		this.admanEngine = admanEngine;
	}
	
	public void execute(EngineCommand command) {
		admanEngine.status.reset();
		
        if (admanEngine.adman.getListener() != null) {
        	admanEngine.adman.getListener().onLoadError();
        }
	}
}
