package com.ralvalio.gamesfortwo.ui.activities;

import ru.pelraro.android.adman.Adman;
import ru.pelraro.android.adman.AdmanListener;

/**
 * Starts the screen's banner as soon as its ads are loaded.
 */
class BannerListener extends AdmanListener {
    private final Adman adman;
    private final String format;

    BannerListener(Adman adman, String format) {
        this.adman = adman;
        this.format = format;
    }

    @Override
    public void onLoadComplete() {
        adman.start(format);
    }
}
