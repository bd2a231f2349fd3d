/*
 * Shows the kisses game rules screen, applying the inherited intro typeface to the header and the
 * light typeface to the title, the rules text and the play button. Clicking play hands over to
 * PlayButtonListener, which starts KissesGameActivity.
 */
package com.ralvalio.gamesfortwo.ui.activities.kisses;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.ui.activities.AdBaseActivity;

public class KissesRulesActivity extends AdBaseActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_kisses_rules);
        
        TextView headerText = (TextView) findViewById(ViewIds.header_text);
        headerText.setTypeface(this.introTypeface);
        
        TextView titleText = (TextView) findViewById(ViewIds.title_text);
        titleText.setTypeface(this.lightTypeface);

        TextView rulesText = (TextView) findViewById(ViewIds.rules_text);
        rulesText.setTypeface(this.lightTypeface);
        
        Button playBtn = (Button) findViewById(ViewIds.play_btn);
        playBtn.setTypeface(this.lightTypeface);
        // The listener keeps this activity so that it can launch the game for a result.
        playBtn.setOnClickListener(new PlayButtonListener(this));
    }

}
