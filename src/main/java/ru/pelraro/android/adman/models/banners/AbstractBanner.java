/*
 * Holds the data all banner types share: a fixed id and type, statistics URLs, links, bundle id,
 * URL scheme, timeout and size. Subclasses add their own content fields on top. AdmanDB reads the
 * stats to report shows and clicks, and reads the tracking and final links to open a clicked
 * banner.
 */
package ru.pelraro.android.adman.models.banners;

import java.util.ArrayList;

import ru.pelraro.android.adman.models.AbstractModel;
import ru.pelraro.android.adman.models.Stat;

/**
 * The fields every banner type shares.
 */
public abstract class AbstractBanner extends AbstractModel implements Banner {

	private final String id;
	private final String type;
	/**
	 * Statistics URLs, each tagged "show" or "click"; AdmanDB sends only those whose tag matches
	 * the event.
	 */
	private final ArrayList<Stat> stats = new ArrayList<Stat>();
	private String bundleId;
	private String finalLink;
	/**
	 * When set, a click opens this link instead of finalLink (see AdmanDB.handleClick).
	 */
	private String trackingLink;
	private String urlScheme;
	private int timeout;
	private int width;
	private int height;

	public AbstractBanner(String id, String type) {
		this.id = id;
		this.type = type;
	}

	/**
	 * Returns ArrayList.add's result, which is always true, so callers learn nothing from it.
	 */
	public boolean addStat(Stat stat) {
		return stats.add(stat);
	}

	public String getBundleId() {
		return bundleId;
	}

	public String getFinalLink() {
		return finalLink;
	}

	public int getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns a new list on each call, so callers may change it without touching the banner's own
	 * stats; the Stat objects themselves are not copied.
	 */
	public ArrayList getStats() {
		return new ArrayList<Stat>(stats);
	}

	public int getTimeout() {
		return timeout;
	}

	public String getTrackingLink() {
		return trackingLink;
	}

	public String getType() {
		return type;
	}

	public String getUrlScheme() {
		return urlScheme;
	}

	public int getWidth() {
		return width;
	}

	public void setBundleId(String bundleId) {
		this.bundleId = bundleId;
	}

	public void setFinalLink(String finalLink) {
		this.finalLink = finalLink;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setTrackingLink(String trackingLink) {
		this.trackingLink = trackingLink;
	}

	public void setUrlScheme(String urlScheme) {
		this.urlScheme = urlScheme;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
