/*
 * Asks the user to rate the app once enough launches and days have passed. It keeps a launch
 * count, the first-launch time and a stop flag in one preferences file. maybeShowRateDialog
 * updates these through one editor and hands that same editor to showRateDialog, whose button
 * listeners later write the stop flag through it or just close the dialog.
 */
package com.ralvalio.gamesfortwo;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater {

  private static final String PREF_FILE = "apprater";

  public static void maybeShowRateDialog(Context context) {
    final SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, 0);
    // Rate now or No sets this flag; once it is true, calls stop counting launches.
    if (prefs.getBoolean("dontshowagain", false)) {
      return;
    }

    SharedPreferences.Editor editor = prefs.edit();

    // Increment launch counter
    long launch_count = prefs.getLong("launch_count", 0) + 1;
    editor.putLong("launch_count", launch_count);

    // Get date of first launch
    Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
    if (date_firstLaunch == 0) {
      date_firstLaunch = System.currentTimeMillis();
      editor.putLong("date_firstlaunch", date_firstLaunch);
    }

    // Wait at least 7 launches and 3 days before opening
    if (launch_count >= 7) {
      // Three days are 259,200,000 ms, which fits in an int. With first launch at T, the dialog
      // first appears on the seventh or later call made at or after T + 259,200,000. It then
      // appears on every call until a listener sets the stop flag.
      if (System.currentTimeMillis() >= date_firstLaunch + (86400000 * 3)) {
        showRateDialog(context, editor);
      }
    }

    // dialog.show does not wait for a click, so the counters are written here while the dialog is
    // still open.
    editor.commit();
  }

  public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
    final Dialog dialog = new Dialog(context);
    dialog.setTitle(StringIds.rate_title);

    LinearLayout ll = new LinearLayout(context);
    ll.setOrientation(LinearLayout.VERTICAL);

    TextView tv = new TextView(context);
    tv.setText(StringIds.rate_question);
    tv.setWidth(240);
    tv.setTextSize(20);
    tv.setPadding(4, 0, 4, 10);
    ll.addView(tv);

    Button b1 = new Button(context);
    b1.setText(StringIds.rate_now);
    b1.setOnClickListener(new RateNowListener(context, editor, dialog));
    ll.addView(b1);

    Button b2 = new Button(context);
    b2.setText(StringIds.rate_later);
    b2.setOnClickListener(new RateLaterListener(dialog));
    ll.addView(b2);

    Button b3 = new Button(context);
    b3.setText(StringIds.rate_no);
    b3.setOnClickListener(new RateNoListener(editor, dialog));
    ll.addView(b3);

    dialog.setContentView(ll);
    dialog.show();
  }
}
