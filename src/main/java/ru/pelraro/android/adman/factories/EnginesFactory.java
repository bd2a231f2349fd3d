/*
 * Builds the engine object for an engine name from Engines, handing each constructor what it needs
 * from the Adman instance and the init parameters.
 */
package ru.pelraro.android.adman.factories;

import ru.pelraro.android.adman.Adman;
import ru.pelraro.android.adman.AdmanParams;
import ru.pelraro.android.adman.engines.AdmanEngine;
import ru.pelraro.android.adman.engines.DataEngine;
import ru.pelraro.android.adman.engines.Engine;
import ru.pelraro.android.adman.engines.FullscreenEngine;
import ru.pelraro.android.adman.engines.WebViewEngine;
import ru.pelraro.android.adman.enums.Engines;

public class EnginesFactory {

    /**
     * Unknown names, including SHOWCASE_ENGINE, give null, and a null name throws
     * NullPointerException. The data engine receives only the Adman context, while the others
     * receive the Adman instance.
     */
    public static Engine getEngine(String name, Adman adman, AdmanParams initParams) {
	if (name.equals(Engines.ADMAN_ENGINE)) {
	    return new AdmanEngine(adman, initParams);
	} else if (name.equals(Engines.DATA_ENGINE)) {
	    return new DataEngine(initParams, adman.getContext());
	} else if (name.equals(Engines.WEBVIEW_ENGINE)) {
	    return new WebViewEngine(adman);
	} else if (name.equals(Engines.FULLSCREEN_ENGINE)) {
	    return new FullscreenEngine(adman);
	}
	return null;
    }
}
