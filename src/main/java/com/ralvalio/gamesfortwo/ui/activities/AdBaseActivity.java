package com.ralvalio.gamesfortwo.ui.activities;

/**
 * Base of the screens that carry an ad in their adPlace view.
 */
public class AdBaseActivity extends BaseActivity {
}
