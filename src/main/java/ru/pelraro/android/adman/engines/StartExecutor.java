/*
 * Handles admanStartCommand: once init has finished, it looks up the section named by the
 * command's format, drops the excluded banners and starts the matching ad engine. Every path that
 * cannot play (no database, unknown section, no banners left, or no engine for the section type)
 * logs and reports onNoAd; before ready, it only logs.
 */
package ru.pelraro.android.adman.engines;

import java.util.ArrayList;

import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.engines.commands.AdmanStartCommand;
import ru.pelraro.android.adman.engines.commands.EngineCommand;
import ru.pelraro.android.adman.engines.executors.EngineCommandExecutor;
import ru.pelraro.android.adman.models.banners.Banner;
import ru.pelraro.android.adman.models.sections.Section;

class StartExecutor extends EngineCommandExecutor {
	final AdmanEngine admanEngine;

	StartExecutor(AdmanEngine admanEngine) {
		this.admanEngine = admanEngine;
	}

	public void execute(EngineCommand command) {
        // initFinish sets ready; before that, start commands are dropped with only a log line.
        if (admanEngine.status.isReady()) {
        	AdmanStartCommand admanStartCommand = (AdmanStartCommand) command;
                
            if (admanEngine.db != null) {
            	String format = admanStartCommand.getFormat();
             
            	Section section = admanEngine.db.getSection(format);
                    
            	if (section != null) {
            		ArrayList banners = section.getBanners();
            		Banner[] excludeBanners = admanStartCommand.getExcludeBanners();

            		if (excludeBanners != null) {
            			for (int i = 0, count = excludeBanners.length; i < count; i++) {
            				Banner currentBanner = excludeBanners[i];

            				// Banners are removed by equality from the list the section returns;
            				// for example, 3 banners with 1 excluded leave 2 and start proceeds,
            				// while excluding all 3 leaves 0 and gives onNoAd.
            				banners.remove(currentBanner);
            			}
            		}

            		if (banners.size() > 0) {
            			admanEngine.status.setStarted(true);
            			// currentAdEngine is replaced here, so from now on only this engine's
            			// callbacks take effect; the full exclude array is still passed on to its
            			// start.
            			admanEngine.currentAdEngine = admanEngine.getAdEngineForSection(section);

            			if (admanEngine.currentAdEngine != null) {
            				admanEngine.currentAdEngine.start(section, excludeBanners);
                     } else {
                    	 // Nothing plays, so nothing stays started for a later pause, resume or stop.
                    	 admanEngine.status.setStarted(false);
                    	 Tracer.d("no ad to show");

                    	 if (admanEngine.adman.getListener() != null) {
                    		 admanEngine.adman.getListener().onNoAd();
                    	 }
                     }
            		} else {
                    	 Tracer.d("no ad to show");

                    	 if (admanEngine.adman.getListener() != null) {
                    		 admanEngine.adman.getListener().onNoAd();
                    	 }
            		}
            	} else {
            		Tracer.d("no ad to show");

                	if (admanEngine.adman.getListener() != null) {
                		admanEngine.adman.getListener().onNoAd();
                	}
            	}
            } else {
            	Tracer.d("no ad to show");
            	
            	if (admanEngine.adman.getListener() != null) {
            		admanEngine.adman.getListener().onNoAd();
            	}
            }
        } else {
            Tracer.d("not ready");
        }
	}
}
