/*
 * Declares what every section kind offers: creating, adding, finding and removing banners by id or
 * by instance, reading count, index, name and type, and setting an info URL.
 */
package ru.pelraro.android.adman.models.sections;

import java.util.ArrayList;

import ru.pelraro.android.adman.models.banners.Banner;

public interface Section
{
	public boolean addBanner(Banner banner); 
	
	public Banner createBanner(String id, String type);
	
	public Banner getBanner(String id);
	
	public ArrayList getBanners(); 
	
	public int getBannersCount();
	
	public int getIndex();
	
	public String getInfoUrl();
	
	public String getName();
	
	public String getType();
	
	public Banner removeBanner(String id);
	
	public boolean removeBanner(Banner banner);
	
	public void setInfoUrl(String infoUrl);
}
