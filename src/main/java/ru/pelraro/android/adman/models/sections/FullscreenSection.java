/*
 * Fullscreen section that accepts only FullscreenBanner instances whose id is not already present,
 * and builds new banners of that class through createBanner.
 */
package ru.pelraro.android.adman.models.sections;

import ru.pelraro.android.adman.enums.Sections;
import ru.pelraro.android.adman.models.banners.Banner;
import ru.pelraro.android.adman.models.banners.FullscreenBanner;

public class FullscreenSection extends AbstractSection
{	
	public FullscreenSection(String name, int index)
	{
		super(Sections.FULLSCREEN, name, index);
	}	
	
	public boolean addBanner(Banner banner)
	{		
		// A banner of another class or with a duplicate id returns false and leaves both the list
		// and the count unchanged.
		if (banner instanceof FullscreenBanner && getBanner(banner.getId()) == null)
		{		
			banners.add(banner);
			bannersCount++;
			return true;	
		}
		return false;
	}	
	
	public FullscreenBanner createBanner(String id, String type)
	{
		return new FullscreenBanner(id, type);
	}
}
