package adserver;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.ConsoleMessage;
import android.webkit.WebView;

/**
 * Plays the ad page's part where its script cannot run (Robolectric's WebView runs none): tells
 * the library the page has loaded, and sends the console events that AdmanJS in wrapper.html
 * sends.
 */
public final class AdPage {

    private AdPage() {
    }

    public static void loaded(WebView page) {
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
    }

    /** The page sends this event, a JSON object, as AdmanJS does. */
    public static void says(WebView page, String event) {
        shadowOf(page).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage("adman:" + event, "about:blank", 1, ConsoleMessage.MessageLevel.LOG));
    }

    /** The last call the library made to the page. */
    public static String lastCall(WebView page) {
        return shadowOf(page).getLastLoadedUrl();
    }
}
