/*
 * Handles startEngineCommand, which the pool sends after registration: it copies the pool's ad
 * engines into AdmanEngine and points each one at the shared listener, so later init and playback
 * callbacks reach AdmanEngineAdListener.
 */
package ru.pelraro.android.adman.engines;

import java.util.Iterator;

import ru.pelraro.android.adman.engines.commands.EngineCommand;
import ru.pelraro.android.adman.engines.executors.EngineCommandExecutor;

class StartEngineExecutor extends EngineCommandExecutor {
	final AdmanEngine admanEngine;
	
	StartEngineExecutor(AdmanEngine admanEngine) {
		this.admanEngine = admanEngine;
	}
	
	public void execute(EngineCommand command) {
		admanEngine.adEngines = ((AdmanEnginesPool) admanEngine.getPool()).getRegisteredAdEngines();
    	
    	for (Iterator adEngineIterator = admanEngine.adEngines.iterator(); adEngineIterator.hasNext();) {
			AdEngine adEngine = (AdEngine) adEngineIterator.next();
			
			adEngine.setListener(admanEngine.adEngineListener);
		}
	}
}
