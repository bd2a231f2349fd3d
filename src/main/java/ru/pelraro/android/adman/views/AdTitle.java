/*
 * A text bar showing centered white text on a dark gray background; setLabel only replaces its
 * text.
 */
package ru.pelraro.android.adman.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The title bar over an expanded ad.
 */
public class AdTitle extends TextView {

	public AdTitle(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
	}

	public void setLabel(String label) {
		setText(label);
	}
}
