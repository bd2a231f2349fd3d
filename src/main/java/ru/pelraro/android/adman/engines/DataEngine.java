/*
 * Loads ad data through an adapter and turns the result into ready, no-data or error commands for
 * AdmanEngine. A load command either carries a database, which is handled at once, or starts an
 * adapter update whose result arrives in DataUpdateListener. isUpdate marks a refresh; in that
 * mode only a database with banners is passed on, and failures are not reported.
 */
package ru.pelraro.android.adman.engines;

import android.content.Context;

import ru.pelraro.android.adman.AdmanAdapter;
import ru.pelraro.android.adman.AdmanParams;
import ru.pelraro.android.adman.engines.commands.DataActionCommand;
import ru.pelraro.android.adman.engines.executors.EngineCommandExecutor;
import ru.pelraro.android.adman.enums.Engines;
import ru.pelraro.android.adman.models.AdmanDB;

public class DataEngine extends AbstractEngine {
    AdmanAdapter adapter;
    boolean isUpdate = false;
    
    private EngineCommandExecutor loadData = new LoadDataExecutor(this);
    private EngineCommandExecutor stop = new DataStopExecutor(this);
    
    private AdmanAdapter.UpdateListener updateListener = new DataUpdateListener(this);

	public DataEngine(AdmanParams params, Context context) {
		super(Engines.DATA_ENGINE, context);

        adapter = new AdmanAdapter();
        adapter.init(context, params);

    	addExecutor("dataActionLoadCommand", loadData);
        addExecutor("admanStopCommand", stop);
	}

    /**
     * On a first load, a database with banners but no HTML counts as an error. On a refresh, data
     * without banners is dropped silently, so the running ad keeps its old data.
     */
    final void handleData (AdmanDB db) {
        boolean hasBanners = db.hasBanners();
        
        if (isUpdate) {
        	if (hasBanners) {
        		sendCommand(new DataActionCommand("dataActionReadyCommand", db, true));
        	}
        } else {
	        if (hasBanners) {
	            if (db.getHtml() != null) {
	            	sendCommand(new DataActionCommand("dataActionReadyCommand", db));
	            } else {
	            	sendCommand(new DataActionCommand("dataActionErrorCommand"));
	            }
	        } else {
	        	sendCommand(new DataActionCommand("dataActionNoDataCommand"));
	        }
        }
    }

    final void load () {
        // The listener is attached for each load and detached again by DataUpdateListener on each
        // result and by DataStopExecutor.
        adapter.setUpdateListener(updateListener);
        adapter.update(true);
    }
    
    public void destroy () {
    	if (!isDestroyed()) {
    	
    		super.destroy();
    		
    		adapter.destroy();
    		adapter = null;
    	}
    }
}
