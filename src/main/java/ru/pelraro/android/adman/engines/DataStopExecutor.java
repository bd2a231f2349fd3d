/*
 * Handles admanStopCommand for the data engine by leaving refresh mode and detaching the adapter's
 * update listener.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.engines.commands.EngineCommand;
import ru.pelraro.android.adman.engines.executors.EngineCommandExecutor;

class DataStopExecutor extends EngineCommandExecutor {
	final DataEngine dataEngine;
	
	DataStopExecutor(DataEngine dataEngine) {
		this.dataEngine = dataEngine;
	}
	
	public void execute(EngineCommand command) {
		dataEngine.isUpdate = false;
	    dataEngine.adapter.setUpdateListener(null);
	}
}
