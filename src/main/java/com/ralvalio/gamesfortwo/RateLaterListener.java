/*
 * Handles the Later button by only closing the dialog; nothing is stored, so AppRater shows it
 * again on its next qualifying call.
 */
package com.ralvalio.gamesfortwo;

import android.app.Dialog;
import android.view.View;

class RateLaterListener implements View.OnClickListener {

  private final Dialog dialog;

  RateLaterListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View v) {
    dialog.dismiss();
  }
}
