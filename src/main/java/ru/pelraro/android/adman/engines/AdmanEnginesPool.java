/*
 * Builds and owns the full set of engines for one Adman instance. init collects device data and
 * opens the image cache. It then creates one core engine per core type and one ad engine per ad
 * type that the configured formats need, registers them, and sends startEngineCommand.
 * getRegisteredAdEngines filters the registered engines down to ad engines for
 * StartEngineExecutor.
 */
package ru.pelraro.android.adman.engines;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import ru.pelraro.android.adman.Adman;
import ru.pelraro.android.adman.AdmanParams;
import ru.pelraro.android.adman.engines.commands.EngineActionCommand;
import ru.pelraro.android.adman.enums.Engines;
import ru.pelraro.android.adman.enums.Sections;
import ru.pelraro.android.adman.factories.EnginesFactory;
import ru.pelraro.android.adman.providers.FingerprintDataProvider;
import ru.pelraro.android.adman.utils.DiskImageCache;
import ru.pelraro.android.adman.utils.LoggerUtils;

public final class AdmanEnginesPool extends AbstractEnginesPool {

	public AdmanEnginesPool(Context context) {
		super(context);
	}

	public void destroy() {
		super.destroy();
	}

	public ArrayList getRegisteredAdEngines () {
		// Builds a new list on each call, in registration order, so callers can clear it without
		// touching the pool's own collection.
		ArrayList adEngines = new ArrayList();
		
		for (Iterator iterator = engines.iterator(); iterator.hasNext();) {
			Engine engine = (Engine) iterator.next();
			
			if (engine instanceof AdEngine) {
				adEngines.add(engine);
			}
		}
		
		return adEngines;
	}
	
	public void init(final Adman adman, final AdmanParams admanParams) {
		FingerprintDataProvider.getInstance().getDeviceParamsDataProvider().collectData(adman.getContext());
		LoggerUtils.setEnvironment(FingerprintDataProvider.getInstance().getDeviceParamsDataProvider().getData());
		
		DiskImageCache.openCache(adman.getContext());
		
		String[] coreTypes = Engines.getCoreTypes();
		ArrayList adTypes = Engines.getAdTypesForSections(Sections.getSectionTypes(admanParams.getFormats()));
		
		// Sized exactly, with core types first and ad types after; for example, 2 core types and 3
		// ad types give 5 slots, filled in order by counter.
		Engine[] engines = new Engine[coreTypes.length + adTypes.size()];
		int counter = 0;
		
		for (int i = 0, length = coreTypes.length; i < length; i++,counter++) {
			engines[counter] = EnginesFactory.getEngine(coreTypes[i], adman, admanParams);
		}
		
		for (Iterator iterator = adTypes.iterator(); iterator.hasNext(); counter++) {
			engines[counter] = EnginesFactory.getEngine((String) iterator.next(), adman, admanParams);
		}
		
		// Registration must come before the start command, because StartEngineExecutor reads the
		// ad engines back from the pool.
		registerEngines(engines);
		
		sendCommand(new EngineActionCommand("startEngineCommand"));
	}
}
