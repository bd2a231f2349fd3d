package adserver;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import java.util.function.BooleanSupplier;

import ru.pelraro.android.adman.Wait;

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

    /**
     * Waits until the library has loaded the page or the listener has its answer; in the first
     * case the page finishes loading and says it is ready.
     */
    public static void readyUnless(WebView page, BooleanSupplier answered) {
        Wait.until(() -> answered.getAsBoolean() || shadowOf(page).getLastLoadData() != null);
        if (!answered.getAsBoolean()) {
            loaded(page);
            says(page, "{\"type\":\"onReady\"}");
        }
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
