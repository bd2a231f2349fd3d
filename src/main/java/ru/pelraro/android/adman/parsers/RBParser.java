/*
 * Turns a JSON ad response into sections and banners stored in an AdmanDB. checkVersion compares
 * the response's major version with VERSION. parse then moves the optional HTML wrapper into db,
 * stores the JSON as raw data, and sends each top-level key that names a known section type, and
 * passes the sectionNames filter, through parseSectionObject. That method reads showcase settings,
 * then banners, then debug info. Banners are created by their section, filled by a common parser
 * and then a type-specific one, and given statistics. Most per-entry failures are logged with
 * Tracer and reported through Sender, so one bad banner, icon status or stat entry does not stop
 * its siblings.
 */
package ru.pelraro.android.adman.parsers;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.enums.Sections;
import ru.pelraro.android.adman.factories.SectionsFactory;
import ru.pelraro.android.adman.models.AdmanDB;
import ru.pelraro.android.adman.models.IconStatus;
import ru.pelraro.android.adman.models.ImageData;
import ru.pelraro.android.adman.models.Stat;
import ru.pelraro.android.adman.models.banners.Banner;
import ru.pelraro.android.adman.models.banners.FullscreenBanner;
import ru.pelraro.android.adman.models.banners.ShowcaseBanner;
import ru.pelraro.android.adman.models.banners.StandardBanner;
import ru.pelraro.android.adman.models.sections.Section;
import ru.pelraro.android.adman.models.sections.ShowcaseSection;
import ru.pelraro.android.adman.net.Sender;

public class RBParser {
	
	/**
	 * Only the major part of the response's "version" is compared with this value, so "2.0" and
	 * "2.7" both match.
	 */
	public static final int VERSION = 2;
	
	/**
	 * Keys read from a section object, plus HTML_WRAPPER, which is read from the top level of the
	 * response.
	 */
	interface JSONToken {
		String INDEX = "index";
		
		String BANNERS = "banners";
		String SETTINGS = "settings";
		String DEBUG = "debug";
		String HTML_WRAPPER = "html_wrapper";
	}
	
	/**
	 * Keys of a showcase section's settings object; VALUE, ICON and ICON_HD are also read from
	 * each entry of its icon_status array.
	 */
	interface JSONTokenSettings {

		String TITLE = "title";
		String ICON = "icon";
		String ICON_HD = "icon_hd";
		String BUBBLE_ICON = "bubble_icon";
		String BUBBLE_ICON_HD = "bubble_icon_hd";
		String LABEL_ICON = "label_icon";
		String LABEL_ICON_HD = "label_icon_hd";
		String ICON_STATUS = "icon_status";
		String VALUE = "value";
		
	}
	
	/**
	 * Keys read from each banner object. URL is also used for debug info and statistics entries,
	 * and WIDTH and HEIGHT also inside the portrait and landscape objects of fullscreen banners.
	 */
	interface JSONTokenBanner {
		String ID = "id";
		String BANNER_ID = "bannerID";
		String TYPE = "type";
		String BUNDLE_ID = "bundle_id";
		String TRACKING_LINK = "trackingLink";
		String FINAL_LINK = "finalLink";
		String TIMEOUT = "timeout";
		String URL_SCHEME = "urlscheme";
		String WIDTH = "width";
		String HEIGHT = "height";
		// Statistics
		String STATISTICS = "statistics";
		String URL = "url";
		// Showcase banner
		String HAS_NOTIFICATION = "hasNotification";
		String BANNER = "Banner";
		String BUBBLE_ID = "bubble_id";
		String REQUIRE_CATEGORY_HIGHLIGHT = "RequireCategoryHighlight";
		String ICON = "icon";
		String ICON_HD = "icon_hd";
		String ITEM_HIGHLIGHT = "ItemHighlight";
		String MAIN = "Main";
		String MRGS_ID = "mrgs_id";
		String VOTES = "votes";
		String RATING = "rating";
		String REQUIRE_WIFI = "RequireWifi";
		String TITLE = "title";
		String DESCRIPTION = "description";
		String LABEL_TYPE = "labelType";
		String STATUS = "status";
		String PAID_TYPE = "paidType";
		String COINS = "coins";
		String COINS_ICON = "coins_icon";
		String COINS_ICON_HD = "coins_icon_hd";
		String SUB_ITEM = "subitem";
		String COINS_ICON_BGCOLOR = "coins_icon_bgcolor";
		String COINS_ICON_TEXTCOLOR = "coins_icon_textcolor";
		// Fullscreen banner
		String IMAGE_LINK = "imageLink";
		String ALLOW_CLOSE = "allowClose";
		String PORTRAIT = "portrait";
		String LANDSCAPE = "landscape";
		// Standard banner
		String IMAGE_WIDTH = "imageWidth";
		String IMAGE_HEIGHT = "imageHeight";
		String AGE_RESTRICTIONS = "ageRestrictions";
		String DISCLAIMER = "disclaimer";
	}
	
	/**
	 * All members are static, so the class is never instantiated.
	 */
	private RBParser() {
	}
	
	/**
	 * Takes the text before the first dot and parses it as a decimal int. "2.1" gives true and
	 * "3.0" gives false. "2" (no dot, indexOf is -1), ".2" (dot at 0), "x.1"
	 * (NumberFormatException) and a missing key all give false.
	 */
	public static boolean checkVersion(JSONObject json)  {
		try {
			String version = json.getString("version");
			Tracer.d("json version: " + version);
			int dotPos = version.indexOf(".");
			
			if (dotPos > 0) {
				String verStr = version.substring(0, dotPos);
				try {
					int verNum = Integer.parseInt(verStr, 10);
					if (verNum == VERSION) {
						return true;
					}
				} catch (NumberFormatException e) {
					// just return false;
				}
			}
		} catch (JSONException e) {
			// just return false
		}
		return false;
	}

	/**
	 * Changes the passed json: it removes the HTML wrapper, unrequested sections and sections left
	 * with no banners, and keeps keys that are not section types. Errors from the per-section
	 * helpers are mostly caught. A JSONException from reading a section value, its settings object
	 * or its banners array still propagates and ends the whole parse.
	 */
	public static void parse(JSONObject json, AdmanDB db, ArrayList<String> sectionNames, Context context) throws JSONException {
		// The wrapper is removed before setRawData, so the JSON handed to db at that point no
		// longer contains it.
		if (json.has(JSONToken.HTML_WRAPPER)) {
			db.setHtml(json.getString(JSONToken.HTML_WRAPPER));
			json.remove(JSONToken.HTML_WRAPPER);
		}
		db.setRawData(json);
		// names() returns null for an empty object, so an empty response adds no sections.
		JSONArray names = json.names();
		if (names != null) {
			final int namesCount = names.length();
			final int sectionNamesSize = sectionNames.size();
			for (int i = 0; i < namesCount; i++) {
				String sectionName = names.getString(i);
				// Keys that are not section types are neither parsed nor removed.
				if (Sections.getSectionType(sectionName) != null) {
					// an empty name list allows every section
					boolean availableSection = (sectionNamesSize > 0 ? sectionNames.contains(sectionName) : true);
					if (availableSection) {
						JSONObject sectionObject = json.getJSONObject(sectionName);
						
						// Stays -1 when the index is absent or unreadable. An unreadable index is
						// reported with level 40 and the section is still parsed.
						int sectionIndex = -1;
						if (sectionObject.has(JSONToken.INDEX)) {
							try {
								sectionIndex = sectionObject.getInt(JSONToken.INDEX);
							} catch (JSONException e) {
								String msg = "Section parse error: invalid index value, section name: " + sectionName;
								Tracer.d(msg + " message: " + e.getMessage());
								Sender.addMessage(msg, RBParser.class.getName(), 40, e.getClass().getSimpleName(), db.getUrl(), context);
							}
						}
						
						Section section = SectionsFactory.getSection(sectionName, sectionIndex);
						parseSectionObject(section, sectionObject, db.getUrl(), context);
						// A section whose banners were all skipped or failed is not added, and its
						// key is removed from json as if it had been filtered out.
						if (section.getBannersCount() > 0) {
							db.addSection(section);
						} else {
							json.remove(sectionName);
						}
					} else {
						json.remove(sectionName);
					}
				}
			}
		}
	}

	/**
	 * Settings are applied only to a ShowcaseSection and ignored for other section types. Banners
	 * are parsed after settings, and debug info is read last.
	 */
	private static void parseSectionObject(Section section, JSONObject object, String url, Context context) throws JSONException {
		if (object.has(JSONToken.SETTINGS)) {
			JSONObject settings = object.getJSONObject(JSONToken.SETTINGS);
			if (section instanceof ShowcaseSection) {
				parseSettingsObject(settings, (ShowcaseSection)section, url, context);
			}
		}
		if (object.has(JSONToken.BANNERS)) {
			JSONArray banners = object.getJSONArray(JSONToken.BANNERS);
			parseBanners(banners, section, url, context);
		}
		if (object.has(JSONToken.DEBUG)) {
			// Any failure reading debug info is ignored and leaves the info URL unset.
			try {
				JSONObject info = object.getJSONObject(JSONToken.DEBUG);
				if (info.has(JSONTokenBanner.URL)) {
					section.setInfoUrl(info.getString(JSONTokenBanner.URL));
				}
			} catch (JSONException e) {
				// debug info is optional
			}
		}
	}

	/**
	 * field holds the key being read, so a report names the setting that failed. The first failure
	 * stops the remaining settings, while those already read stay set on the section. For example,
	 * if icon_status is not an array, the title and icons are kept and the error names
	 * icon_status.
	 */
	private static void parseSettingsObject(JSONObject object, ShowcaseSection section, String url, Context context) {
		String field = null;
		try {
			field = JSONTokenSettings.TITLE;
			if (object.has(JSONTokenSettings.TITLE)) {
				section.setTitle(object.getString(JSONTokenSettings.TITLE));
			}
			field = JSONTokenSettings.ICON;
			if (object.has(JSONTokenSettings.ICON)) {
				section.setIconUrl(object.getString(JSONTokenSettings.ICON));
			}
			field = JSONTokenSettings.ICON_HD;
			if (object.has(JSONTokenSettings.ICON_HD)) {
				section.setIconHDUrl(object.getString(JSONTokenSettings.ICON_HD));
			}
			field = JSONTokenSettings.BUBBLE_ICON;
			if (object.has(JSONTokenSettings.BUBBLE_ICON)) {
				section.setBubbleIconUrl(object.getString(JSONTokenSettings.BUBBLE_ICON));
			}
			field = JSONTokenSettings.BUBBLE_ICON_HD;
			if (object.has(JSONTokenSettings.BUBBLE_ICON_HD)) {
				section.setBubbleIconHDUrl(object.getString(JSONTokenSettings.BUBBLE_ICON_HD));
			}
			field = JSONTokenSettings.LABEL_ICON;
			if (object.has(JSONTokenSettings.LABEL_ICON)) {
				section.setLabelIconUrl(object.getString(JSONTokenSettings.LABEL_ICON));
			}
			field = JSONTokenSettings.LABEL_ICON_HD;
			if (object.has(JSONTokenSettings.LABEL_ICON_HD)) {
				section.setLabelIconHDUrl(object.getString(JSONTokenSettings.LABEL_ICON_HD));
			}
			field = JSONTokenSettings.ICON_STATUS;
			if (object.has(JSONTokenSettings.ICON_STATUS)) {
				parseIconStatuses(object.getJSONArray(JSONTokenSettings.ICON_STATUS), section, url, context);
			}
		} catch (JSONException e) {
			String msg = "Section settings parse error section name:" + section.getName();
			msg += " field:" + field;
			Tracer.d(msg + " message: " + e.getMessage());
			Sender.addMessage(msg, RBParser.class.getName(), 30, e.getClass().getSimpleName(), url, context);
		}
	}
	
	/**
	 * Each entry has its own try block, so a failing banner is reported and skipped while later
	 * banners are still parsed. A banner is added to the section only after all its parsers finish
	 * without throwing.
	 */
	private static void parseBanners(JSONArray array, Section section, String url, Context context) {
		final int bannersCount = array.length();
		for (int i = 0; i < bannersCount; i++) {
			String field = null;
			String bannerID = null;
			try {
				JSONObject object = array.getJSONObject(i);
				
				field = JSONTokenBanner.ID;
				// The id comes from "id" if present, otherwise from "bannerID". When "id" is
				// present, "bannerID" is not looked at.
				if (object.has(JSONTokenBanner.ID)) {
					bannerID = object.getString(JSONTokenBanner.ID);
				} else {
					field = JSONTokenBanner.BANNER_ID;
					if (object.has(JSONTokenBanner.BANNER_ID)) {
						bannerID = object.getString(JSONTokenBanner.BANNER_ID);
					}
				}
				// An id already present in the section is skipped without any report, so the first
				// entry with a given id wins.
				if ((bannerID != null) && (section.getBanner(bannerID) == null)) {
					field = JSONTokenBanner.TYPE;
					String bannerType = null;
					if (object.has(JSONTokenBanner.TYPE)) {
						bannerType = object.getString(JSONTokenBanner.TYPE);
					}
					
					// The section chooses the banner class from the id and type, and the
					// instanceof chain below picks the matching type-specific parser. A type with
					// none of the three classes gets only the common fields.
					Banner banner = section.createBanner(bannerID, bannerType);
					parseBanner(banner, object);
					
					if (banner instanceof StandardBanner) {
						parseStandardBanner((StandardBanner)banner, object);
					} else if (banner instanceof ShowcaseBanner) {
						parseShowcaseBanner((ShowcaseBanner)banner, object);
					} else if (banner instanceof FullscreenBanner) {
						parseFullscreenBanner((FullscreenBanner)banner, object);
					}
					
					// Statistics errors are handled inside parseBannerStats, so they never stop
					// the banner from being added.
					field = JSONTokenBanner.STATISTICS;
					if (object.has(JSONTokenBanner.STATISTICS)) {
						parseBannerStats(banner, object.getJSONArray(JSONTokenBanner.STATISTICS), url, context);
					}

					section.addBanner(banner);
				} else if (bannerID == null) {
					String msg = "Banner parse error: no banner id";
					Tracer.d(msg);
					Sender.addMessage(msg, RBParser.class.getName(), 30, null, url, context);
				}
			} catch (Exception e) {
				String msg;
				if (bannerID != null) {
					msg = "Banner parse error bannerID:" + bannerID;
				} else {
					msg = "Banner parse error";
				}
				// The local field still names "type" when a sub-parser fails, so the field carried
				// by ParseException replaces it with the key that actually failed, such as
				// "timeout".
				if (e instanceof ParseException) {
					field = ((ParseException)e).field;
				}
				msg += (field != null ? (" field:" + field) : "");
				Tracer.d(msg + " message: " + e.getMessage());
				Sender.addMessage(msg, RBParser.class.getName(), 30, e.getClass().getSimpleName(), url, context);
			}
		}
	}
	
	/**
	 * Entries without "value" are skipped silently. A failing entry is reported with its value and
	 * the key being read, and is not added, while later entries continue.
	 */
	private static void parseIconStatuses(JSONArray array, ShowcaseSection section, String url, Context context) {
		final int iconStatusesCount = array.length();
		for (int i = 0; i < iconStatusesCount; i++) {
			String field = null;
			String value = null;
			try {
				JSONObject object = array.getJSONObject(i);
				
				field = JSONTokenSettings.VALUE;
				if (object.has(JSONTokenSettings.VALUE)) {
					value = object.getString(JSONTokenSettings.VALUE);
					// The status is added only after both icon URLs have been read, so a failure
					// on either leaves the section without that status.
					IconStatus status = new IconStatus(value);
					field = JSONTokenSettings.ICON;
					if (object.has(JSONTokenSettings.ICON)) {
						status.setIconUrl(object.getString(JSONTokenSettings.ICON));
					}
					field = JSONTokenSettings.ICON_HD;
					if (object.has(JSONTokenSettings.ICON_HD)) {
						status.setIconHDUrl(object.getString(JSONTokenSettings.ICON_HD));
					}

					section.addIconStatus(status);
				}
			} catch (JSONException e) {
				String msg = "Icon status parse error section name:" + section.getName();
				msg += (value != null ? (" value:" + value) : "");
				msg += (field != null ? (" field:" + field) : "");
				Tracer.d(msg + " message: " + e.getMessage());
				Sender.addMessage(msg, RBParser.class.getName(), 30, e.getClass().getSimpleName(), url, context);
			}
		}
	}
	
	/**
	 * Sets the fields shared by all banner types. timeout, width and height are read with getInt,
	 * so a value that cannot be read as an int fails here. Any JSONException becomes a
	 * ParseException naming the key that failed, which parseBanners reports.
	 */
	private static void parseBanner(Banner banner, JSONObject object) throws ParseException {
		String field = null;
		try {
			field = JSONTokenBanner.BUNDLE_ID;
			if (object.has(JSONTokenBanner.BUNDLE_ID)) {
				banner.setBundleId(object.getString(JSONTokenBanner.BUNDLE_ID));
			}
			field = JSONTokenBanner.TRACKING_LINK;
			if (object.has(JSONTokenBanner.TRACKING_LINK)) {
				banner.setTrackingLink(object.getString(JSONTokenBanner.TRACKING_LINK));
			}
			field = JSONTokenBanner.FINAL_LINK;
			if (object.has(JSONTokenBanner.FINAL_LINK)) {
				banner.setFinalLink(object.getString(JSONTokenBanner.FINAL_LINK));
			}
			field = JSONTokenBanner.TIMEOUT;
			if (object.has(JSONTokenBanner.TIMEOUT)) {
				banner.setTimeout(object.getInt(JSONTokenBanner.TIMEOUT));
			}
			field = JSONTokenBanner.URL_SCHEME;
			if (object.has(JSONTokenBanner.URL_SCHEME)) {
				banner.setUrlScheme(object.getString(JSONTokenBanner.URL_SCHEME));
			}
			field = JSONTokenBanner.WIDTH;
			if (object.has(JSONTokenBanner.WIDTH)) {
				banner.setWidth(object.getInt(JSONTokenBanner.WIDTH));
			}
			field = JSONTokenBanner.HEIGHT;
			if (object.has(JSONTokenBanner.HEIGHT)) {
				banner.setHeight(object.getInt(JSONTokenBanner.HEIGHT));
			}
		} catch (JSONException e) {
			throw new ParseException(field, e.getMessage());
		}
	}
	
	/**
	 * Only entries with both "type" and "url" become a Stat; others are skipped without a report.
	 * Each entry has its own try block, so one bad entry does not drop the others.
	 */
	private static void parseBannerStats(Banner banner, JSONArray array, String url, Context context) {
		final int statisticsCount = array.length();
		for (int i = 0; i < statisticsCount; i++) {
			String field = null;
			try {
				JSONObject object = array.getJSONObject(i);
				if (object.has(JSONTokenBanner.TYPE) && object.has(JSONTokenBanner.URL)) {
					field = JSONTokenBanner.TYPE;
					String statType = object.getString(JSONTokenBanner.TYPE);
					field = JSONTokenBanner.URL;
					String link = object.getString(JSONTokenBanner.URL);
					banner.addStat(new Stat(statType, link));
				}
			} catch (JSONException e) {
				String msg = "Banner stats parse error bannerID:" + banner.getId();
				msg += (field != null ? (" field:" + field) : "");
				Tracer.d(msg + " message: " + e.getMessage());
				Sender.addMessage(msg, RBParser.class.getName(), 30, e.getClass().getSimpleName(), url, context);
			}
		}
	}
	
	/**
	 * Text fields are set one by one, and a failure stops the rest while earlier values remain on
	 * the banner.
	 */
	private static void parseStandardBanner(StandardBanner banner, JSONObject object) throws ParseException {
		String field = null;
		try {
			field = JSONTokenBanner.TITLE;
			if (object.has(JSONTokenBanner.TITLE)) {
				banner.setTitle(object.getString(JSONTokenBanner.TITLE));
			}
			field = JSONTokenBanner.DESCRIPTION;
			if (object.has(JSONTokenBanner.DESCRIPTION)) {
				banner.setDescription(object.getString(JSONTokenBanner.DESCRIPTION));
			}
			field = JSONTokenBanner.DISCLAIMER;
			if (object.has(JSONTokenBanner.DISCLAIMER)) {
				banner.setDisclaimer(object.getString(JSONTokenBanner.DISCLAIMER));
			}
			field = JSONTokenBanner.AGE_RESTRICTIONS;
			if (object.has(JSONTokenBanner.AGE_RESTRICTIONS)) {
				banner.setAgeRestrictions(object.getString(JSONTokenBanner.AGE_RESTRICTIONS));
			}
			field = JSONTokenBanner.IMAGE_LINK;
			// A missing image key defaults to null or 0 instead of failing, so an absent image is
			// not an error.
			String imageUrl = (object.has(JSONTokenBanner.IMAGE_LINK) ? object.getString(JSONTokenBanner.IMAGE_LINK) : null);
			field = JSONTokenBanner.IMAGE_WIDTH;
			int imageWidth = (object.has(JSONTokenBanner.IMAGE_WIDTH) ? object.getInt(JSONTokenBanner.IMAGE_WIDTH) : 0);
			field = JSONTokenBanner.IMAGE_HEIGHT;
			int imageHeight = (object.has(JSONTokenBanner.IMAGE_HEIGHT) ? object.getInt(JSONTokenBanner.IMAGE_HEIGHT) : 0);
			
			// An image is set only with a URL and both sizes above zero. For example, imageWidth
			// 300 with imageHeight missing (read as 0) gives no image and no report.
			if ((imageUrl != null) && (imageWidth > 0) && (imageHeight > 0)) {
				ImageData image = new ImageData(imageUrl, imageWidth, imageHeight);
				banner.setImage(image);
			}
		} catch (JSONException e) {
			throw new ParseException(field, e.getMessage());
		}
	}
	
	/**
	 * Catches Throwable instead of JSONException because Color.parseColor throws
	 * IllegalArgumentException for a color string it cannot parse. That failure is also wrapped in
	 * a ParseException naming the color key, so it drops the whole banner.
	 */
	private static void parseShowcaseBanner(ShowcaseBanner banner, JSONObject object) throws ParseException {
		String field = null;
		try {
			field = JSONTokenBanner.HAS_NOTIFICATION;
			if (object.has(JSONTokenBanner.HAS_NOTIFICATION)) {
				banner.setHasNotification(object.getBoolean(JSONTokenBanner.HAS_NOTIFICATION));
			}
			field = JSONTokenBanner.BANNER;
			if (object.has(JSONTokenBanner.BANNER)) {
				banner.setBanner(object.getBoolean(JSONTokenBanner.BANNER));
			}
			field = JSONTokenBanner.BUBBLE_ID;
			if (object.has(JSONTokenBanner.BUBBLE_ID)) {
				banner.setBubbleId(object.getString(JSONTokenBanner.BUBBLE_ID));
			}
			field = JSONTokenBanner.REQUIRE_CATEGORY_HIGHLIGHT;
			if (object.has(JSONTokenBanner.REQUIRE_CATEGORY_HIGHLIGHT)) {
				banner.setRequireCategoryHighlight(object.getBoolean(JSONTokenBanner.REQUIRE_CATEGORY_HIGHLIGHT));
			}
			field = JSONTokenBanner.ICON;
			if (object.has(JSONTokenBanner.ICON)) {
				banner.setIconUrl(object.getString(JSONTokenBanner.ICON));
			}
			field = JSONTokenBanner.ICON_HD;
			if (object.has(JSONTokenBanner.ICON_HD)) {
				banner.setIconHDUrl(object.getString(JSONTokenBanner.ICON_HD));
			}
			field = JSONTokenBanner.ITEM_HIGHLIGHT;
			if (object.has(JSONTokenBanner.ITEM_HIGHLIGHT)) {
				banner.setItemHighlight(object.getBoolean(JSONTokenBanner.ITEM_HIGHLIGHT));
			}
			field = JSONTokenBanner.MAIN;
			if (object.has(JSONTokenBanner.MAIN)) {
				banner.setMain(object.getBoolean(JSONTokenBanner.MAIN));
			}
			field = JSONTokenBanner.MRGS_ID;
			if (object.has(JSONTokenBanner.MRGS_ID)) {
				banner.setMrgsId(object.getInt(JSONTokenBanner.MRGS_ID));
			}
			field = JSONTokenBanner.VOTES;
			if (object.has(JSONTokenBanner.VOTES)) {
				banner.setVotes(object.getInt(JSONTokenBanner.VOTES));
			}
			field = JSONTokenBanner.RATING;
			if (object.has(JSONTokenBanner.RATING)) {
				// The rating is read as a double and narrowed to float.
				banner.setRating((float)object.getDouble(JSONTokenBanner.RATING));
			}
			field = JSONTokenBanner.REQUIRE_WIFI;
			if (object.has(JSONTokenBanner.REQUIRE_WIFI)) {
				banner.setRequireWifi(object.getBoolean(JSONTokenBanner.REQUIRE_WIFI));
			}
			field = JSONTokenBanner.TITLE;
			if (object.has(JSONTokenBanner.TITLE)) {
				banner.setTitle(object.getString(JSONTokenBanner.TITLE));
			}
			field = JSONTokenBanner.DESCRIPTION;
			if (object.has(JSONTokenBanner.DESCRIPTION)) {
				banner.setDescription(object.getString(JSONTokenBanner.DESCRIPTION));
			}
			field = JSONTokenBanner.LABEL_TYPE;
			if (object.has(JSONTokenBanner.LABEL_TYPE)) {
				banner.setLabelType(object.getString(JSONTokenBanner.LABEL_TYPE));
			}
			field = JSONTokenBanner.STATUS;
			if (object.has(JSONTokenBanner.STATUS)) {
				banner.setStatus(object.getString(JSONTokenBanner.STATUS));
			}
			field = JSONTokenBanner.PAID_TYPE;
			if (object.has(JSONTokenBanner.PAID_TYPE)) {
				banner.setPaidType(object.getString(JSONTokenBanner.PAID_TYPE));
			}
			field = JSONTokenBanner.SUB_ITEM;
			if (object.has(JSONTokenBanner.SUB_ITEM)) {
				banner.setSubItem(object.getBoolean(JSONTokenBanner.SUB_ITEM));
			}
			field = JSONTokenBanner.COINS;
			if (object.has(JSONTokenBanner.COINS)) {
				banner.setCoins(object.getInt(JSONTokenBanner.COINS));
			}
			field = JSONTokenBanner.COINS_ICON;
			if (object.has(JSONTokenBanner.COINS_ICON)) {
				banner.setCoinsIconUrl(object.getString(JSONTokenBanner.COINS_ICON));
			}
			field = JSONTokenBanner.COINS_ICON_HD;
			if (object.has(JSONTokenBanner.COINS_ICON_HD)) {
				banner.setCoinsIconHDUrl(object.getString(JSONTokenBanner.COINS_ICON_HD));
			}
			field = JSONTokenBanner.COINS_ICON_BGCOLOR;
			if (object.has(JSONTokenBanner.COINS_ICON_BGCOLOR)) {
				// Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a named color,
				// and gives a packed ARGB int.
				banner.setCoinsIconBgColor(Color.parseColor(object.getString(JSONTokenBanner.COINS_ICON_BGCOLOR)));
			}
			field = JSONTokenBanner.COINS_ICON_TEXTCOLOR;
			if (object.has(JSONTokenBanner.COINS_ICON_TEXTCOLOR)) {
				banner.setCoinsIconTextColor(Color.parseColor(object.getString(JSONTokenBanner.COINS_ICON_TEXTCOLOR)));
			}
		} catch (Throwable e) {
			throw new ParseException(field, e.getMessage());
		}
	}
	
	/**
	 * Each orientation is read from its own object holding imageLink, width and height. Either one
	 * may be missing, and an incomplete one leaves that orientation's image unset without an
	 * error.
	 */
	private static void parseFullscreenBanner(FullscreenBanner banner, JSONObject object) throws ParseException {
		String field = null;
		try {
			field = JSONTokenBanner.ALLOW_CLOSE;
			if (object.has(JSONTokenBanner.ALLOW_CLOSE)) {
				banner.setAllowClose(object.getBoolean(JSONTokenBanner.ALLOW_CLOSE));
			}
			JSONObject imageObject;
			String imageUrl;
			int imageWidth;
			int imageHeight;
			// field stays "portrait" or "landscape" while the nested keys are read, so a report
			// names the orientation rather than the inner key.
			field = JSONTokenBanner.PORTRAIT;
			if (object.has(JSONTokenBanner.PORTRAIT)) {
				imageObject = object.getJSONObject(JSONTokenBanner.PORTRAIT);
				imageUrl = (imageObject.has(JSONTokenBanner.IMAGE_LINK) ? imageObject.getString(JSONTokenBanner.IMAGE_LINK) : null);
				imageWidth = (imageObject.has(JSONTokenBanner.WIDTH) ? imageObject.getInt(JSONTokenBanner.WIDTH) : 0);
				imageHeight = (imageObject.has(JSONTokenBanner.HEIGHT) ? imageObject.getInt(JSONTokenBanner.HEIGHT) : 0);
				
				if ((imageUrl != null) && (imageWidth > 0) && (imageHeight > 0)) {
					ImageData image = new ImageData(imageUrl, imageWidth, imageHeight);
					banner.setPortraitImage(image);
				}
			}
			field = JSONTokenBanner.LANDSCAPE;
			if (object.has(JSONTokenBanner.LANDSCAPE)) {
				imageObject = object.getJSONObject(JSONTokenBanner.LANDSCAPE);
				imageUrl = (imageObject.has(JSONTokenBanner.IMAGE_LINK) ? imageObject.getString(JSONTokenBanner.IMAGE_LINK) : null);
				imageWidth = (imageObject.has(JSONTokenBanner.WIDTH) ? imageObject.getInt(JSONTokenBanner.WIDTH) : 0);
				imageHeight = (imageObject.has(JSONTokenBanner.HEIGHT) ? imageObject.getInt(JSONTokenBanner.HEIGHT) : 0);
				
				if ((imageUrl != null) && (imageWidth > 0) && (imageHeight > 0)) {
					ImageData image = new ImageData(imageUrl, imageWidth, imageHeight);
					banner.setLandscapeImage(image);
				}
			}
		} catch (JSONException e) {
			throw new ParseException(field, e.getMessage());
		}
	}
	
	/**
	 * A checked exception that carries the JSON key whose read failed. parseBanners uses that key
	 * in its report, and the message comes from the underlying exception.
	 */
	static class ParseException extends Exception {

		public final String field;
		
		public ParseException(String field, String message) {
			super(message);
			this.field = field;
		}
	}

}
