/*
 * Receives the adapter's update results for DataEngine. Each result first detaches this listener,
 * so one load yields at most one handled result. Errors and missing databases are reported only on
 * a first load, not on a refresh.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.AdmanAdapter;
import ru.pelraro.android.adman.engines.commands.DataActionCommand;
import ru.pelraro.android.adman.models.AdmanDB;

class DataUpdateListener implements AdmanAdapter.UpdateListener {
	final DataEngine dataEngine;
	
	DataUpdateListener(DataEngine dataEngine) {
		this.dataEngine = dataEngine;
	}

	public void onError(String error) {
		dataEngine.adapter.setUpdateListener(null);
		
		if (!dataEngine.isUpdate) {
			dataEngine.sendCommand(new DataActionCommand("dataActionErrorCommand"));
		}
	}

	public void onUpdate() {
		dataEngine.adapter.setUpdateListener(null);
		AdmanDB db = dataEngine.adapter.getDB();
		
		if (db != null) {
			dataEngine.handleData(db);
		} else if (!dataEngine.isUpdate) {
			dataEngine.sendCommand(new DataActionCommand("dataActionNoDataCommand"));
		}
	}
}
