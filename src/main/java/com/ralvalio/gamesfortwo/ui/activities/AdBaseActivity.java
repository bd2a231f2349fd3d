package com.ralvalio.gamesfortwo.ui.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import com.ralvalio.gamesfortwo.StringIds;
import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.billing.BillingManager;

import ru.pelraro.android.adman.Adman;
import ru.pelraro.android.adman.AdmanParams;

/**
 * Base of the screens that carry an ad: unless "no ads" was bought, a standard banner loads into
 * the adPlace view once the screen's layout is set. It pauses, resumes and goes with the screen.
 */
public class AdBaseActivity extends BaseActivity {

    Adman adman;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewGroup adPlace = (ViewGroup) findViewById(ViewIds.adPlace);
        if (adPlace != null && !new BillingManager(this).isNoAdsPurchased()) {
            String format = getString(StringIds.adman_format);
            AdmanParams params = new AdmanParams(Integer.parseInt(getString(StringIds.adman_slot)), null);
            params.addFormat(format);
            adman = new Adman(this);
            adman.init(params);
            adman.setListener(new BannerListener(adman, format));
            adPlace.addView(adman);
            adman.load();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adman != null) {
            adman.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adman != null) {
            adman.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (adman != null) {
            adman.destroy();
            adman = null;
        }
        super.onDestroy();
    }
}
