/*
 * Handles dataActionNoDataCommand for AdmanEngine: resets the status flags and, when the app has a
 * listener, reports that no ad is available.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.engines.commands.EngineCommand;
import ru.pelraro.android.adman.engines.executors.EngineCommandExecutor;

class NoDataExecutor extends EngineCommandExecutor {
	final AdmanEngine admanEngine;
	
	NoDataExecutor(AdmanEngine admanEngine) {
		this.admanEngine = admanEngine;
	}
	
	public void execute(EngineCommand command) {
    	admanEngine.status.reset();
		
    	if (admanEngine.adman.getListener() != null) {
    		admanEngine.adman.getListener().onNoAd();
    	}
	}
}
