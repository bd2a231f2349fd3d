/*
 * Sets the main layout in onCreate so that AdBaseActivity's onPostCreate, which runs afterwards,
 * finds the adPlace view in it and loads a banner there. It then gives each button its listener
 * and, on every creation of the screen, calls the rating prompt and the reminder.
 */
package com.ralvalio.gamesfortwo.ui.activities;

import android.os.Bundle;

import com.ralvalio.gamesfortwo.AppRater;
import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.NotificationCreator;
import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.ui.activities.bottle.BottleRulesActivity;
import com.ralvalio.gamesfortwo.ui.activities.games.GamesActivity;
import com.ralvalio.gamesfortwo.ui.activities.ideas.IdeasActivity;
import com.ralvalio.gamesfortwo.ui.activities.kisses.KissesRulesActivity;

/**
 * The launcher: four home buttons, the about screen, the "no ads" offer, the rating prompt and the
 * reminder.
 */
public class MainMenuRusActivity extends AdBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because BaseActivity's onCreate sets the typefaces the screen's texts
        // use.
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below; without it they return
        // null and setOnClickListener throws.
        setContentView(LayoutIds.activity_main);

        findViewById(ViewIds.home_btn_games).setOnClickListener(new OpenScreenClickListener(this, GamesActivity.class));
        findViewById(ViewIds.home_btn_ideas).setOnClickListener(new OpenScreenClickListener(this, IdeasActivity.class));
        findViewById(ViewIds.home_btn_kisses).setOnClickListener(new OpenScreenClickListener(this, KissesRulesActivity.class));
        findViewById(ViewIds.home_btn_bottle).setOnClickListener(new OpenScreenClickListener(this, BottleRulesActivity.class));
        findViewById(ViewIds.infoButton).setOnClickListener(new OpenScreenClickListener(this, AboutActivity.class));
        // The dialog is built here with its own BillingManager, but it shows only when the shop
        // button is clicked, because its onClick matches the shopButton id.
        findViewById(ViewIds.shopButton).setOnClickListener(new PurchaseDialog(this));

        AppRater.maybeShowRateDialog(this);
        // Every start moves the reminder nine days out again.
        NotificationCreator.scheduleReminder(this);
    }
}
