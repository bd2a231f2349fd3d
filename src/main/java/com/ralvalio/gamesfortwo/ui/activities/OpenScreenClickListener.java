/*
 * Starts a new screen from the given activity on each click; the main menu makes one listener per
 * home button, each naming its target class.
 */
package com.ralvalio.gamesfortwo.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the given screen from a home button.
 */
class OpenScreenClickListener implements OnClickListener {
    final Activity activity;
    private final Class<? extends Activity> screen;

    OpenScreenClickListener(Activity activity, Class<? extends Activity> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // An explicit intent: the class alone picks the screen, and no extras are passed.
        activity.startActivity(new Intent(activity, screen));
    }
}
