/*
 * Drives one AdMob banner request end to end. It starts the local server with pointHostsHere,
 * builds an activity, calls config with slot 1 and asks for a standard banner. It then plays the
 * page's signals until the listener reports a load or a failure. Every callback prints its name,
 * but only onReceivedAd and onFailedToReceiveAd set the flag that the waits watch.
 */
package ru.pelraro.android.adman.mediation;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import adserver.AdPage;
import adserver.AdServer;

import com.google.ads.AdSize;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.android.adman.Views;
import ru.pelraro.android.adman.Wait;

/**
 * Does AdMob's part with the adapter against the ad server stand-in and prints what its listener
 * hears. Not a test: run it with -Dtest=AdmobExample.
 */
@RunWith(RobolectricTestRunner.class)
public class AdmobExample {

    @Test
    public void run() throws Exception {
        AdServer server = AdServer.start().pointHostsHere();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdmanAdmobCustomEventBanner.config(1, null);
        AdmanAdmobCustomEventBanner banner = new AdmanAdmobCustomEventBanner();
        // A one-element array, because the anonymous listener and the lambdas can capture only
        // effectively final locals, yet they must share a changing flag.
        boolean[] heard = new boolean[1];
        banner.requestBannerAd(new CustomEventBannerListener() {
            public void onReceivedAd(View view) { heard[0] = true; System.out.println("onReceivedAd: " + view); }
            public void onClick() { System.out.println("onClick"); }
            public void onFailedToReceiveAd() { heard[0] = true; System.out.println("onFailedToReceiveAd"); }
            public void onPresentScreen() { System.out.println("onPresentScreen"); }
            public void onDismissScreen() { System.out.println("onDismissScreen"); }
            public void onLeaveApplication() { System.out.println("onLeaveApplication"); }
        }, activity, "adman", null, AdSize.BANNER, null, null);

        // Robolectric's WebView runs no script: the ad page's part is played here
        AdPage.readyUnless(Views.find(banner.adman, WebView.class), () -> heard[0]);
        // readyUnless can return as soon as the page has loaded, before any answer, so this wait
        // holds the run until a callback sets the flag.
        Wait.until(() -> heard[0]);
        banner.destroy();
        server.stop();
    }
}
