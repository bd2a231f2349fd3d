package ru.pelraro.android.adman.models;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.models.banners.Banner;
import ru.pelraro.android.adman.models.sections.Section;
import ru.pelraro.android.adman.net.Sender;

/**
 * One ad server answer: its sections with their banners, the page that shows them and the raw
 * JSON that the page reads. It also sends a banner's statistics when the banner shows or is
 * clicked.
 */
public class AdmanDB extends AbstractModel {

	public static final String STAT_SHOW = "show";
	public static final String STAT_CLICK = "click";

	private final String url;
	private final ArrayList<Section> sections = new ArrayList<Section>();
	private String html;
	private JSONObject rawData;

	/**
	 * @param url the ad request's URL, which error reports name
	 */
	public AdmanDB(String url) {
		this.url = url;
	}

	public void addSection(Section section) {
		sections.add(section);
	}

	/**
	 * The section with this name, or null.
	 */
	public Section getSection(String name) {
		for (Section section : sections) {
			if (section.getName().equals(name)) {
				return section;
			}
		}
		return null;
	}

	public ArrayList getSections() {
		return new ArrayList<Section>(sections);
	}

	public boolean hasBanners() {
		for (Section section : sections) {
			if (section.getBannersCount() > 0) {
				return true;
			}
		}
		return false;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public JSONObject getRawData() {
		return rawData;
	}

	public void setRawData(JSONObject rawData) {
		this.rawData = rawData;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Sends the banner's click statistics and opens its link: the tracking link, else the final
	 * one.
	 */
	public void handleClick(Banner banner, Context context) {
		sendStats(banner, STAT_CLICK, context);
		String link = banner.getTrackingLink() != null ? banner.getTrackingLink() : banner.getFinalLink();
		if (link != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
			} catch (android.content.ActivityNotFoundException e) {
				Tracer.d("no activity for " + link);
			}
		}
	}

	public void adShowsHandler(Banner banner, Context context) {
		sendStats(banner, STAT_SHOW, context);
	}

	/**
	 * The page reports the ids of the banners it shows in one section.
	 */
	public void adShowsHandler(String[] bannerIds, String sectionName, Context context) {
		Section section = getSection(sectionName);
		if (section == null) {
			return;
		}
		for (String id : bannerIds) {
			Banner banner = section.getBanner(id);
			if (banner != null) {
				sendStats(banner, STAT_SHOW, context);
			}
		}
	}

	private static void sendStats(Banner banner, String type, Context context) {
		ArrayList<String> urls = new ArrayList<String>();
		for (Iterator i = banner.getStats().iterator(); i.hasNext();) {
			Stat stat = (Stat) i.next();
			if (type.equals(stat.getType())) {
				urls.add(stat.getUrl());
			}
		}
		Sender.addStat(urls, context);
	}
}
