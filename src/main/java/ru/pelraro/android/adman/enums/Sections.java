/*
 * Classifies section names by their leading type word (standard, showcase, fullscreen) and
 * collects the distinct types of a list of sections.
 */
package ru.pelraro.android.adman.enums;

import java.util.ArrayList;
import java.util.List;

public abstract class Sections {

	public static String STANDARD = "standard";
	public static String SHOWCASE = "showcase";
	public static String FULLSCREEN = "fullscreen";

	private static String[] types = new String[] { STANDARD, SHOWCASE, FULLSCREEN};

	/**
	 * Matches by prefix, testing the types in array order. For example "standard_320x50" gives
	 * "standard", while "my_standard" gives null.
	 */
	public static String getSectionType(String section) {
		for (String type : types) {
			if (section.indexOf(type) == 0) {
				return type;
			}
		}

		return null;
	}

	/**
	 * Unrecognised names are skipped and duplicates dropped, keeping first-seen order. If nothing
	 * is recognised, including empty input, all three types are returned, so the result is never
	 * empty.
	 */
	public static ArrayList getSectionTypes(List sections) {
		ArrayList result = new ArrayList();
		String type;

		for (String section : (List<String>) sections) {
			type = getSectionType(section);

			if (type != null && !result.contains(type)) {
				result.add(type);
			}
		}
		
		if (result.isEmpty()) {
			for (String defaultType : types) {
				result.add(defaultType);
			}
		}

		return result;
	}

	public static String[] getTypes() {
		// A copy is returned so callers cannot alter the internal array.
		return types.clone();
	}
}
