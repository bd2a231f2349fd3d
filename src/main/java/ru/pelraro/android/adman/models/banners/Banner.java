package ru.pelraro.android.adman.models.banners;

import java.util.ArrayList;

import ru.pelraro.android.adman.models.Stat;

/**
 * No setter exists for id or type here, so through this interface both stay as the implementation
 * set them.
 */
public interface Banner {

    boolean addStat(Stat stat);

    String getBundleId();

    String getFinalLink();

    int getHeight();

    String getId();

    ArrayList getStats();

    int getTimeout();

    String getTrackingLink();

    String getType();

    String getUrlScheme();

    int getWidth();

    void setBundleId(String str);

    void setFinalLink(String str);

    void setHeight(int i);

    void setTimeout(int i);

    void setTrackingLink(String str);

    void setUrlScheme(String str);

    void setWidth(int i);
}
