/*
 * Coordinates ad playback: it takes the data engine's ready, no-data and error commands,
 * initialises every ad engine in the pool with the loaded database, and then sends start, pause,
 * resume and stop to the one ad engine that matches the started section. The constructor binds
 * command names to executor objects, and those executors and the shared listener read and write
 * this engine's package-private fields directly. The status flags decide which commands take
 * effect, and initCount counts the ad-engine inits still outstanding, so completion is reported
 * once.
 */
package ru.pelraro.android.adman.engines;

import java.util.ArrayList;
import java.util.Iterator;

import ru.pelraro.android.adman.Adman;
import ru.pelraro.android.adman.AdmanParams;
import ru.pelraro.android.adman.engines.executors.EngineCommandExecutor;
import ru.pelraro.android.adman.enums.Engines;
import ru.pelraro.android.adman.models.AdmanDB;
import ru.pelraro.android.adman.models.sections.Section;
import ru.pelraro.android.adman.models.sections.ShowcaseSection;
import ru.pelraro.android.adman.utils.AdmanStatus;

public class AdmanEngine extends AbstractEngine {
	/**
	 * Holds the ready, started and paused flags that every playback executor checks before acting.
	 */
	AdmanStatus status = new AdmanStatus();
    AdmanDB db;
    Adman adman;
    AdmanParams admanParams;
    /**
     * StartEngineExecutor fills this from the pool, so startEngineCommand must run before
     * DataReadyExecutor or getAdEngineForSection iterate it.
     */
    ArrayList adEngines;
    /**
     * Set by the last start that found a section; the listener ignores playback callbacks from any
     * other ad engine by comparing against this field.
     */
    AdEngine currentAdEngine;
    /**
     * Number of ad engines whose init result has not arrived; set to the list size before init and
     * decremented on each onInit or onInitError.
     */
    int initCount;
    boolean isInitError; 
    
    private EngineCommandExecutor startEngine = new StartEngineExecutor(this);
    private EngineCommandExecutor dataReady = new DataReadyExecutor(this);
    private EngineCommandExecutor noData = new NoDataExecutor(this);
    private EngineCommandExecutor error = new LoadErrorExecutor(this);
    private EngineCommandExecutor start = new StartExecutor(this);
    private EngineCommandExecutor pause = new PauseExecutor(this);
    private EngineCommandExecutor resume = new ResumeExecutor(this);
    private EngineCommandExecutor stop = new StopExecutor(this);
    
    AdEngine.AdEngineListener adEngineListener = new AdmanEngineAdListener(this);
    
    public AdmanEngine(Adman adman, AdmanParams admanParams) {
        super(Engines.ADMAN_ENGINE, adman.getContext());
        this.adman = adman;
        this.admanParams = admanParams;

        // These names must match the commands sent elsewhere, such as DataEngine's ready, no-data
        // and error commands.
        addExecutor("startEngineCommand", startEngine);
        addExecutor("dataActionReadyCommand", dataReady);
        addExecutor("dataActionNoDataCommand", noData);
        addExecutor("dataActionErrorCommand", error);
        addExecutor("admanStartCommand", start);
        addExecutor("admanStopCommand", stop);
        addExecutor("admanPauseCommand", pause);
        addExecutor("admanResumeCommand", resume);
    }

    /**
     * Runs once every ad engine has reported init with no error. With a listener set, it sums
     * banner counts over all sections: two sections holding 0 each give onNoAd, and any total
     * above 0 gives onLoadComplete; a null db also gives onNoAd. Ready is set even when there is
     * no listener.
     */
    final void initFinish () {
    	status.setReady(true);
    	
    	if (adman.getListener() != null) {
    		if (db != null) {
    			ArrayList sections = db.getSections();
    			ArrayList sectionsForNotify = new ArrayList();
    			int bannersCount = 0;
    			
    			for (Iterator itSection = sections.iterator(); itSection.hasNext();) {
					Section section = (Section) itSection.next();
					
					bannersCount = bannersCount + section.getBannersCount();
					
					if (section instanceof ShowcaseSection) {
						ShowcaseSection showcaseSection = (ShowcaseSection) section;
						
						if (showcaseSection.isHasNotification()) {
							sectionsForNotify.add(section.getName());
						}
					}
				}
    			
    			if (bannersCount == 0) {
    				adman.getListener().onNoAd();
    			} else {
    				adman.getListener().onLoadComplete();
    			}
    		} else {
    			adman.getListener().onNoAd();
    		}
    	}
    }
    
	final AdEngine getAdEngineForSection(Section section) {
    	// Maps the section type to an ad engine type and returns the first registered ad engine of
    	// that type, or null when none matches; StartExecutor reports that null as no ad.
    	String engineType = Engines.getAdTypeForSection(section.getType());
        
    	for (Iterator iterator = adEngines.iterator(); iterator.hasNext();) {
			AdEngine bannerEngine = (AdEngine) iterator.next();
			
			if (bannerEngine.getType().equals(engineType)) {
				return bannerEngine;
			}
		}
		
		return null;
	}

	public void destroy () {
		if (!isDestroyed()) {
	
			super.destroy();
	
			this.adman = null;
			this.admanParams = null;
			this.status = null;
			this.db = null;
			
			// Each ad engine has its listener detached before the list is dropped, so none keeps a
			// reference to this engine's listener.
			for (Iterator iterator = adEngines.iterator(); iterator.hasNext();) {
				AdEngine adEngine = (AdEngine) iterator.next();
		
				adEngine.setListener(null);
			}
			
			adEngines.clear();
			adEngines = null;
			currentAdEngine = null;
		}
	}
}
