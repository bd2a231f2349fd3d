/*
 * Showcase section that, besides the banner list, carries icon and label URLs, a title, a list of
 * icon statuses kept unique by value, and a section-level notification flag. The flag tracks
 * whether any held banner has a notification: addBanner can only raise it, while
 * setBannerHasNotification updates one banner and then recomputes the flag over all banners.
 */
package ru.pelraro.android.adman.models.sections;

import java.util.ArrayList;
import java.util.Iterator;

import ru.pelraro.android.adman.enums.Sections;
import ru.pelraro.android.adman.models.IconStatus;
import ru.pelraro.android.adman.models.banners.Banner;
import ru.pelraro.android.adman.models.banners.ShowcaseBanner;

public class ShowcaseSection extends AbstractSection
{	
	private boolean hasNotification = false;
	
	private String bubbleIconHDUrl;
	private String bubbleIconUrl;
	private String iconHDUrl;
	private String iconUrl;
	/**
	 * Raw list of IconStatus objects; addIconStatus keeps their values unique.
	 */
	private ArrayList iconStatuses = new ArrayList();
	private String labelIconHDUrl;
	private String labelIconUrl;
	private String title;
	
	public ShowcaseSection(String name, int index)
	{
		super(Sections.SHOWCASE, name, index);
	}
	
	public boolean addBanner(Banner banner)
	{
		if (banner instanceof ShowcaseBanner && getBanner(banner.getId()) == null)
		{		
			ShowcaseBanner showcaseBanner = (ShowcaseBanner)banner;
			banners.add(showcaseBanner);
			bannersCount++;
			// A banner without a notification never clears the flag here; only
			// setBannerHasNotification can lower it.
			if (showcaseBanner.isHasNotification() && !hasNotification)
				hasNotification = true;
			return true;				
		}
		return false;
	}

	public boolean addIconStatus(IconStatus status)
	{
		// A status whose value is already present is rejected with false and is not added.
		if (getIconStatus(status.getValue()) == null)
		{
			iconStatuses.add(status);
			return true;
		}
		return false;
	}
	
	public ShowcaseBanner createBanner(String id, String type)
	{
		return new ShowcaseBanner(id, type);
	}
	
	public String getBubbleIconHDUrl()
	{
		return bubbleIconHDUrl;
	}
	
	public String getBubbleIconUrl()
	{
		return bubbleIconUrl;
	}
	
	public String getIconHDUrl()
	{
		return iconHDUrl;
	}
	
	public IconStatus getIconStatus(String value)
	{
		for(Iterator i = iconStatuses.iterator(); i.hasNext();) 
		{
			IconStatus status = (IconStatus)i.next();
			// Exact string match on the status value; the first match wins, and null comes back if
			// there is none.
			if (status.getValue().equals(value))
				return status;
		}
		return null;
	}

	public ArrayList getIconStatuses()
	{
		return new ArrayList(iconStatuses);
	}
	
	public String getIconUrl()
	{
		return iconUrl;
	}
	
	public String getLabelIconHDUrl()
	{
		return labelIconHDUrl;
	}
	
	public String getLabelIconUrl()
	{
		return labelIconUrl;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public boolean isHasNotification()
	{
		return hasNotification;		
	}
	
	public boolean setBannerHasNotification(String id, boolean hasNotification)
	{	
		// Walks every banner, updating each one whose id matches, and ORs all their flags into hn,
		// which stays true once set. The method returns true only when the section flag changes.
		// Example: A is flagged, B is not, and the call passes A's id and false; hn ends false,
		// the flag moves from true to false, and true is returned. An id that matches no banner
		// still recomputes the flag.
		boolean accept = false;
		ShowcaseBanner banner = null;
		boolean hn = false;
		for(Iterator i = banners.iterator(); i.hasNext();) 
		{
			// The cast holds because addBanner admits only ShowcaseBanner instances.
			banner = (ShowcaseBanner)i.next();
			if (banner.getId().equals(id))
				banner.setHasNotification(hasNotification);
			hn = !hn ? banner.isHasNotification() : hn;	
		}
		if (hn != this.hasNotification)
		{
			accept = true;
			this.hasNotification = hn;
		}  
		return accept;
	}
	
	public void setBubbleIconHDUrl(String bubbleIconHDUrl)
	{
		this.bubbleIconHDUrl = bubbleIconHDUrl;
	}
	
	public void setBubbleIconUrl(String bubbleIconUrl)
	{
		this.bubbleIconUrl = bubbleIconUrl;
	}
	
	public void setIconHDUrl(String iconHDUrl)
	{
		this.iconHDUrl = iconHDUrl;
	}
	
	public void setIconUrl(String iconUrl)
	{
		this.iconUrl = iconUrl;
	}
	
	public void setLabelIconHDUrl(String labelIconHDUrl)
	{
		this.labelIconHDUrl = labelIconHDUrl;
	}
	
	public void setLabelIconUrl(String labelIconUrl)
	{
		this.labelIconUrl = labelIconUrl;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}	
}
