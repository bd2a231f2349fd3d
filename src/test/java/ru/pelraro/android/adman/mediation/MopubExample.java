/*
 * Drives one MoPub banner request end to end. It starts the local server with pointHostsHere,
 * builds an activity, calls config with slot 1 and calls loadBanner with empty maps. It then plays
 * the page's signals until the listener reports a load or a failure. Every callback prints its
 * name, but only onBannerLoaded and onBannerFailed set the flag that the waits watch. The banner
 * is invalidated before the server stops.
 */
package ru.pelraro.android.adman.mediation;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import adserver.AdPage;
import adserver.AdServer;

import com.mopub.mobileads.CustomEventBanner.CustomEventBannerListener;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.android.adman.Views;
import ru.pelraro.android.adman.Wait;

/**
 * Does MoPub's part with the adapter against the ad server stand-in and prints what its listener
 * hears. Not a test: run it with -Dtest=MopubExample.
 */
@RunWith(RobolectricTestRunner.class)
public class MopubExample {

    @Test
    public void run() throws Exception {
        AdServer server = AdServer.start().pointHostsHere();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdmanMopubCustomEventBanner.config(1, null);
        AdmanMopubCustomEventBanner banner = new AdmanMopubCustomEventBanner();
        // A one-element array, because the anonymous listener and the lambdas can capture only
        // effectively final locals, yet they must share a changing flag.
        boolean[] heard = new boolean[1];
        banner.loadBanner(activity, new CustomEventBannerListener() {
            public void onBannerLoaded(View view) { heard[0] = true; System.out.println("onBannerLoaded: " + view); }
            public void onBannerFailed(MoPubErrorCode error) { heard[0] = true; System.out.println("onBannerFailed: " + error); }
            public void onBannerExpanded() { System.out.println("onBannerExpanded"); }
            public void onBannerCollapsed() { System.out.println("onBannerCollapsed"); }
            public void onBannerClicked() { System.out.println("onBannerClicked"); }
            public void onBannerImpression() { System.out.println("onBannerImpression"); }
            public void onLeaveApplication() { System.out.println("onLeaveApplication"); }
        }, new HashMap<String, Object>(), new HashMap<String, String>());

        // Robolectric's WebView runs no script: the ad page's part is played here
        AdPage.readyUnless(Views.find(banner.adman, WebView.class), () -> heard[0]);
        // readyUnless can return as soon as the page has loaded, before any answer, so this wait
        // holds the run until a callback sets the flag.
        Wait.until(() -> heard[0]);
        banner.onInvalidate();
        server.stop();
    }
}
