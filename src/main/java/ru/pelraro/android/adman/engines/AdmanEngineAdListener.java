/*
 * Receives callbacks from every ad engine and turns them into database bookkeeping, commands and
 * calls on the app's listener. Playback callbacks take effect only when they come from
 * currentAdEngine. Init callbacks count down no matter which engine sends them. Clicks are
 * recorded in the database, shows go to its show handler, and errors send a stop command back
 * through the engine.
 */
package ru.pelraro.android.adman.engines;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.pelraro.android.adman.engines.commands.AdmanStopCommand;
import ru.pelraro.android.adman.engines.commands.DataActionCommand;
import ru.pelraro.android.adman.models.banners.Banner;
import ru.pelraro.android.adman.models.sections.Section;
import ru.pelraro.android.adman.models.sections.ShowcaseSection;
import ru.pelraro.android.adman.net.Sender;

class AdmanEngineAdListener implements AdEngine.AdEngineListener {
	final AdmanEngine admanEngine;
	
	AdmanEngineAdListener (AdmanEngine admanEngine) {
		this.admanEngine = admanEngine;
	}

	/**
	 * Clears the notification flag of bannerId in every showcase section, then looks the banner up
	 * in the section named formatName; if several sections share that name, the last match wins.
	 * Nothing is reported when no banner is found.
	 */
	public void onAdClick(String bannerId, String formatName, AdEngine adEngine) {
		if (adEngine == admanEngine.currentAdEngine) {
			if (admanEngine.db != null) {
				ArrayList sections = admanEngine.db.getSections();
				Banner clickedBanner = null;
				
				for (Iterator iterator = sections.iterator(); iterator.hasNext();) {
					Section section = (Section) iterator.next();
					
					if (section instanceof ShowcaseSection) {
						ShowcaseSection showcaseSection = (ShowcaseSection) section;
						
						showcaseSection.setBannerHasNotification(bannerId, false);
					}
					
					if (section.getName().equals(formatName)) {
						clickedBanner = section.getBanner(bannerId);
					}
				}
				
				if (clickedBanner != null) {
					if (admanEngine.adman.getListener() != null) {
						admanEngine.adman.getListener().onClick();
					}
					
					admanEngine.db.handleClick(clickedBanner, admanEngine.getContext());
				}
			}
		}
	}

	/**
	 * This banner-based click skips the section lookup and the notification clearing, and does
	 * nothing when the banner or db is null.
	 */
	public void onAdClick(Banner banner, AdEngine adEngine) {
		if (adEngine == admanEngine.currentAdEngine) {
			if (banner != null) {
				if (admanEngine.db != null) {
					if (admanEngine.adman.getListener() != null) {
						admanEngine.adman.getListener().onClick();
					}
					
					admanEngine.db.handleClick(banner, admanEngine.getContext());
				}
			}
		}
	}

	public void onAdStart(Banner banner, Section section, AdEngine adEngine) {
		if (adEngine == admanEngine.currentAdEngine) {
			if (admanEngine.db != null) {
				admanEngine.db.adShowsHandler(banner, admanEngine.getContext());
			}
		}
	}

	public void onAdStart(String[] bannerIds, String sectionName, AdEngine adEngine) {
		if (adEngine == admanEngine.currentAdEngine) {
			if (admanEngine.db != null) {
				admanEngine.db.adShowsHandler(bannerIds, sectionName, admanEngine.getContext());
			}
		}
	}

	/**
	 * With app layout, the ad is stopped and completion is reported right after onClose; otherwise
	 * the ad engine is only collapsed and no completion is sent.
	 */
	public void onCloseClick(AdEngine adEngine) {
		if (admanEngine.currentAdEngine == adEngine) {
			if (admanEngine.adman.getListener() != null) {
				admanEngine.adman.getListener().onClose();
			}
			
			if (admanEngine.admanParams.isUseAppLayout()) {
				adEngine.stop();

				if (admanEngine.adman.getListener() != null) {
					admanEngine.adman.getListener().onComplete();
				}
			} else {
				adEngine.collapse();
			}
		}
	}

	public void onCollapse(AdEngine adEngine) {
	}

	public void onComplete(AdEngine adEngine) {
		if (adEngine == admanEngine.currentAdEngine) {
			admanEngine.status.setStarted(false);
			admanEngine.status.setPaused(false);

			if (admanEngine.adman.getListener() != null) {
				admanEngine.adman.getListener().onComplete();
			}
		}
	}

	public void onError(AdEngine adEngine) {
		if (adEngine == admanEngine.currentAdEngine) {
			// Sent as a command so that StopExecutor's flag reset runs; DataEngine also registers
			// an executor under this command name.
			admanEngine.sendCommand(new AdmanStopCommand());

			if (admanEngine.adman.getListener() != null) {
				admanEngine.adman.getListener().onError();
			}
		}
	}

	public void onExpand(int width, int height, AdEngine adEngine) {
	}

	public void onInit(AdEngine adEngine) {
		// Each ad engine reports once, and only the last report decides. For example, with three
		// engines, two onInit calls and one onInitError in any order leave initCount at 0 with
		// isInitError true, so a load error is reported instead of initFinish.
		admanEngine.initCount--;
		
		if (admanEngine.initCount == 0) {
			if (admanEngine.isInitError) {
				admanEngine.status.reset();

				if (admanEngine.adman.getListener() != null) {
					admanEngine.adman.getListener().onLoadError();
				}
			} else {
				admanEngine.initFinish();
			}
		}
	}
	
	public void onInitError(AdEngine adEngine) {
		admanEngine.initCount--;
		// The flag is set before the count check, so whichever callback comes last, this one or
		// onInit, sees the error.
		admanEngine.isInitError = true;
		
		if (admanEngine.initCount == 0) {
			admanEngine.status.reset();

			if (admanEngine.adman.getListener() != null) {
				admanEngine.adman.getListener().onLoadError();
			}
		}
	}

	public void onNoAd(AdEngine adEngine) {
		if (adEngine == admanEngine.currentAdEngine) {
			// Only started is cleared here; paused keeps its value until StopExecutor or
			// onComplete resets it.
			admanEngine.status.setStarted(false);
			adEngine.stop();

			if (admanEngine.adman.getListener() != null) {
				admanEngine.adman.getListener().onNoAd();
			}
		}
	}

	public void onRequestNewAds(AdEngine adEngine) {
		if (adEngine == admanEngine.currentAdEngine) {
			// Requests a reload flagged as an update, so DataReadyExecutor hands the new data to
			// the running ad engine through updateData instead of running init again.
			admanEngine.sendCommand(new DataActionCommand("dataActionLoadCommand", true));
		}
	}

	public void onRequestSize(int width, int height, AdEngine adEngine) {
	}

	public void onStat(List stats, AdEngine adEngine) {
		// Statistics are forwarded from any ad engine, current or not.
		Sender.addStat(stats, admanEngine.getContext()); 
	}
}
