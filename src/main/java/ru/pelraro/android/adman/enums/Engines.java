/*
 * String names for the engines, plus helpers that turn section types into the ad engine names that
 * serve them. Core engines are the admanEngine and dataEngine pair and ad engines are the webview
 * and fullscreen pair. Standard and showcase sections share the webview engine, and none of these
 * methods returns SHOWCASE_ENGINE.
 */
package ru.pelraro.android.adman.enums;

import java.util.ArrayList;
import java.util.List;

public abstract class Engines {

	private Engines() {}

	public final static String ADMAN_ENGINE = "admanEngine";
	public final static String DATA_ENGINE = "dataEngine";

	public final static String WEBVIEW_ENGINE = "webviewEngine";
	public final static String FULLSCREEN_ENGINE = "fullscreenEngine";
	public final static String SHOWCASE_ENGINE = "showcaseEngine";

	/**
	 * Membership is tested with exact strings, so pass section types such as those from
	 * Sections.getSectionTypes, not full names like standard_320x50. The result holds at most two
	 * entries, fullscreen first, and standard and showcase together add the webview engine only
	 * once.
	 */
	public static ArrayList getAdTypesForSections(List sections) {
		ArrayList result = new ArrayList();

		if (sections.contains(Sections.FULLSCREEN)) {
			result.add(FULLSCREEN_ENGINE);
		}

		if (sections.contains(Sections.STANDARD) || sections.contains(Sections.SHOWCASE)) {
			result.add(WEBVIEW_ENGINE);
		}

		return result;
	}

	public static String[] getCoreTypes() {
		return new String[] { ADMAN_ENGINE, DATA_ENGINE };
	}

	public static String[] getAdTypes() {
		return new String[] { WEBVIEW_ENGINE, FULLSCREEN_ENGINE };
	}

	public static String getAdTypeForSection(String section) {
		if (section.equals(Sections.FULLSCREEN)) {
			return FULLSCREEN_ENGINE;
		} else if (section.equals(Sections.STANDARD) || section.equals(Sections.SHOWCASE)) {
			return WEBVIEW_ENGINE;
		} else {
			// Unknown section types map to no engine.
			return null;
		}
	}
}
