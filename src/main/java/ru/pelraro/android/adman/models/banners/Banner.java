/*
 * Describes the contract for an ad banner: a fixed id and type, mutable size, timeout, link, URL
 * scheme and bundle fields, and a collection of Stat records added one at a time.
 */
package ru.pelraro.android.adman.models.banners;

import java.util.ArrayList;

import ru.pelraro.android.adman.models.Stat;

public interface Banner {

    boolean addStat(Stat stat);

    String getBundleId();

    String getFinalLink();

    int getHeight();

    String getId();

    /**
     * Returns a raw, untyped list, so callers must cast the elements themselves.
     */
    ArrayList getStats();

    int getTimeout();

    String getTrackingLink();

    String getType();

    String getUrlScheme();

    int getWidth();

    void setBundleId(String bundleId);

    void setFinalLink(String finalLink);

    void setHeight(int height);

    void setTimeout(int timeout);

    void setTrackingLink(String trackingLink);

    void setUrlScheme(String urlScheme);

    void setWidth(int width);
}
