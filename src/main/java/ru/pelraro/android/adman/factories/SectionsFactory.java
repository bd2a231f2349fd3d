package ru.pelraro.android.adman.factories;

import ru.pelraro.android.adman.enums.Sections;
import ru.pelraro.android.adman.models.sections.FullscreenSection;
import ru.pelraro.android.adman.models.sections.Section;
import ru.pelraro.android.adman.models.sections.ShowcaseSection;
import ru.pelraro.android.adman.models.sections.StandardSection;

public class SectionsFactory {

	/**
	 * The section model for a section name by its type prefix, e.g. "standard_320x50" gives a
	 * StandardSection; null for a name of no known type.
	 */
	public static Section getSection(String name, int index) {
		String type = Sections.getSectionType(name);
		if (Sections.STANDARD.equals(type)) {
			return new StandardSection(name, index);
		} else if (Sections.SHOWCASE.equals(type)) {
			return new ShowcaseSection(name, index);
		} else if (Sections.FULLSCREEN.equals(type)) {
			return new FullscreenSection(name, index);
		}
		return null;
	}
}
