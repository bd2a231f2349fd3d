package com.ralvalio.gamesfortwo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvalio.gamesfortwo.ui.activities.MainMenuRusActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import adserver.AdServer;
import store.StoreBillingService;

/**
 * Starts the app under Robolectric, its host here: prints the main menu's visible texts and saves
 * the screen to target/screen.png. Not a test (surefire's default pattern skips it): run it with
 * -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // the ad library's host setting points at the ad server stand-in; the device's store app
        // answers the billing library's bind intent
        AdServer.start().pointHostsHere();
        StoreBillingService.install(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(MainMenuRusActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        print(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> target/screen.png");
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
