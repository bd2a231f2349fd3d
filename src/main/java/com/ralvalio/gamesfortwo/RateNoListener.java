/*
 * Handles the No button: it writes the stop flag through AppRater's editor and closes the dialog,
 * so AppRater returns early on later calls.
 */
package com.ralvalio.gamesfortwo;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class RateNoListener implements View.OnClickListener {
  private final SharedPreferences.Editor editor;
  private final Dialog dialog;

  RateNoListener(final SharedPreferences.Editor editor, final Dialog dialog) {
    this.editor = editor;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View v) {
    // With a null editor the dialog still closes, but the prompt will come back.
    if (editor != null) {
      editor.putBoolean("dontshowagain", true);
      editor.commit();
    }
    dialog.dismiss();
  }
}
