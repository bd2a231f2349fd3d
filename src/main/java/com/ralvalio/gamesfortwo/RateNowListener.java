/*
 * Handles the Rate now button: it opens the app's store page, sets the stop flag so AppRater stops
 * prompting, and closes the dialog.
 */
package com.ralvalio.gamesfortwo;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateNowListener implements View.OnClickListener {
  private final Context context;
  private final SharedPreferences.Editor editor;
  private final Dialog dialog;

  RateNowListener(final Context context, final SharedPreferences.Editor editor, final Dialog dialog) {
    this.context = context;
    this.editor = editor;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    try {
      // The market: URI takes the package name at run time, so it follows a change of application
      // ID.
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    } catch (ActivityNotFoundException e) {
      // No store app on the device: there is no page to open, and the prompt still stops.
    }
    // A null editor skips only the write; the dialog still closes, and AppRater will ask again.
    if (editor != null) {
      editor.putBoolean("dontshowagain", true);
      editor.commit();
    }
    dialog.dismiss();
  }
}
