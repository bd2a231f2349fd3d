/*
 * Holds the banner list that every concrete section kind shares, with lookup by id, removal and a
 * running count. Subclasses decide which banners addBanner accepts and raise bannersCount
 * themselves, while removal here lowers it, so the count matches the list size only while every
 * change goes through these methods.
 */
package ru.pelraro.android.adman.models.sections;

import java.util.ArrayList;
import java.util.Iterator;

import ru.pelraro.android.adman.models.AbstractModel;
import ru.pelraro.android.adman.models.banners.Banner;

public abstract class AbstractSection extends AbstractModel implements Section
{ 	
	protected String infoUrl;
	protected String name;
	protected int bannersCount = 0;
	protected int index;
	protected String type;
	 
	/**
	 * Raw list of Banner objects, cast back to Banner wherever they are read.
	 */
	protected ArrayList banners = new ArrayList();
	
	public AbstractSection(String type, String name, int index)
	{
		this.type = type;
		this.name = name;
		this.index = index;
	}
	
	public Banner getBanner(String id)
	{		
		// Linear scan that returns the first banner whose id equals the given id, or null if none
		// matches; subclass addBanner methods use a null result here to refuse duplicate ids.
		for(Iterator i = banners.iterator(); i.hasNext();) 
		{
			Banner banner = (Banner)i.next();
			if (banner.getId().equals(id))
				return banner; 
		}
		return null;
	}
	
	public ArrayList getBanners()
	{
		// Returns a copy, so callers changing the returned list do not alter the section or its
		// count.
		return new ArrayList(banners);		
	}
	
	public int getBannersCount()
	{
		return bannersCount;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	public String getInfoUrl()
	{
		return infoUrl;
	}
		 
	public String getName()
	{
		 return name;
	}
	
	public String getType()
	{
		return type;
	}	
	
	public Banner removeBanner(String id)
	{
		Banner banner = getBanner(id);
		if (banner != null)
			removeBanner(banner);
		return banner;
	}
	
	public boolean removeBanner(Banner banner)
	{
		boolean removed = banners.remove(banner);
		// The count drops only when the list really held the banner, so removing an absent banner
		// leaves it unchanged.
		if (removed)
			bannersCount--;
		return removed;
	}
	
	public void setInfoUrl(String infoUrl)
	{
		this.infoUrl = infoUrl;
	}
}
