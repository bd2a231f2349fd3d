package com.ralvalio.gamesfortwo.ui.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;

/**
 * Holds the three typefaces that the screens put on their texts. The app ships no font of its
 * own, so these are system typefaces.
 */
public class BaseActivity extends Activity {

    protected Typeface introTypeface;
    protected Typeface lightTypeface;
    protected Typeface regularTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        introTypeface = Typeface.create(Typeface.SERIF, Typeface.BOLD);
        lightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        regularTypeface = Typeface.DEFAULT;
    }
}
