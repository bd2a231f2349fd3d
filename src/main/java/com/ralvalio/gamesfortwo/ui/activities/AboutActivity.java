package com.ralvalio.gamesfortwo.ui.activities;

import android.os.Bundle;

import com.ralvalio.gamesfortwo.LayoutIds;

/**
 * Shows activity_about, opened by the main menu's info button.
 */
public class AboutActivity extends AdBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_about);
    }
}
