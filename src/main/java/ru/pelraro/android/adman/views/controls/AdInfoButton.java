/*
 * A button labelled Info that opens its URL with ACTION_VIEW when clicked; until setUrl gives it a
 * URL, clicks do nothing.
 */
package ru.pelraro.android.adman.views.controls;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

/**
 * Opens the page about the ad (its section's info URL).
 */
public class AdInfoButton extends Button implements View.OnClickListener {

	private String url;

	public AdInfoButton(Context context) {
		super(context);
		setText("Info");
		setOnClickListener(this);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void onClick(View v) {
		if (url != null) {
			// FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity.
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
