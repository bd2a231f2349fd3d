/*
 * Handles dataActionReadyCommand for AdmanEngine by storing the delivered database and then either
 * updating the running ad engine or initialising every ad engine.
 */
package ru.pelraro.android.adman.engines;

import java.util.Iterator;

import ru.pelraro.android.adman.engines.commands.DataActionCommand;
import ru.pelraro.android.adman.engines.commands.EngineCommand;
import ru.pelraro.android.adman.engines.executors.EngineCommandExecutor;

class DataReadyExecutor extends EngineCommandExecutor {
	final AdmanEngine admanEngine;
	
	DataReadyExecutor(AdmanEngine admanEngine) {
		this.admanEngine = admanEngine;
	}
	
	public void execute(EngineCommand command) {
    	DataActionCommand dataActionCommand = (DataActionCommand) command;
        admanEngine.db = dataActionCommand.getData();
        boolean isUpdate = dataActionCommand.isDataForUpdate();
        
        // A refresh with no current ad engine falls through to a full init, as on a first load.
        if (isUpdate && admanEngine.currentAdEngine != null) {
        	admanEngine.currentAdEngine.updateData(admanEngine.db);
        } else {
        	// The counter and error flag are reset before the loop, so the listener's countdown
        	// starts from the full count; an empty list leaves the count at 0, and no init result
        	// ever reaches initFinish.
        	admanEngine.initCount = admanEngine.adEngines.size();
        	admanEngine.isInitError = false;
        	
        	for (Iterator iterator = admanEngine.adEngines.iterator(); iterator.hasNext();) {
        		AdEngine engine = (AdEngine) iterator.next();
			
        		engine.init(admanEngine.admanParams, admanEngine.db);
			}
        }
	}
}
