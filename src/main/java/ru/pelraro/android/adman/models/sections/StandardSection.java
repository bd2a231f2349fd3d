/*
 * Standard section that accepts only StandardBanner instances whose id is not yet present,
 * counting each accepted one, and creates new StandardBanner objects through createBanner.
 */
package ru.pelraro.android.adman.models.sections;

import ru.pelraro.android.adman.enums.Sections;
import ru.pelraro.android.adman.models.banners.Banner;
import ru.pelraro.android.adman.models.banners.StandardBanner;

public class StandardSection extends AbstractSection
{	
	public StandardSection(String name, int index)
	{
		super(Sections.STANDARD, name, index);
	}
	
	public boolean addBanner(Banner banner)
	{		
		// A banner of another class or with a duplicate id returns false without changing
		// anything.
		if (banner instanceof StandardBanner && getBanner(banner.getId()) == null)
		{		
			banners.add(banner);
			bannersCount++;
			return true;	
		}
		return false;
	}	
	
	public StandardBanner createBanner(String id, String type)
	{
		return new StandardBanner(id, type);
	}
}
