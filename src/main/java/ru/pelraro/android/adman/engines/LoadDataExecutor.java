/*
 * Handles dataActionLoadCommand for DataEngine.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.engines.commands.DataActionCommand;
import ru.pelraro.android.adman.engines.commands.EngineCommand;
import ru.pelraro.android.adman.engines.executors.EngineCommandExecutor;
import ru.pelraro.android.adman.models.AdmanDB;

class LoadDataExecutor extends EngineCommandExecutor {
	final DataEngine dataEngine;
	
	LoadDataExecutor(DataEngine dataEngine) {
		this.dataEngine = dataEngine;
	}
	
	public void execute(EngineCommand command) {
    	DataActionCommand dataActionCommand = (DataActionCommand) command;
		// isUpdate is set before either branch, so handleData and DataUpdateListener both see this
		// load's mode; a command that carries a database skips the adapter entirely.
		dataEngine.isUpdate = dataActionCommand.isDataForUpdate();
		AdmanDB db = dataActionCommand.getData();
        
        if (db != null) {
        	dataEngine.handleData(db);
        } else {
        	dataEngine.load();
        }
	}
}
