/*
 * A dialog that shows a given View on a transparent, screen-filling window, placed under a title
 * bar when ShowcaseResources.getTitle() returns a title. On dismissal it drops its view reference
 * and calls its OnDestroyListener, if one is set, then forgets that listener.
 */
package ru.pelraro.android.adman.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import ru.pelraro.android.adman.providers.FingerprintDataProvider;
import ru.pelraro.android.adman.resources.ShowcaseResources;
import ru.pelraro.android.adman.views.AdTitle;

public class AdDialog extends Dialog implements DialogInterface.OnDismissListener {
	
	private View view;

	/**
	 * The same id tags the title view and anchors the BELOW rule for the content view.
	 */
	private static int TITLE_ID = 1;
	
	private OnDestroyListener onDestroyListener;
	
    public AdDialog(View view) {
    	super(view.getContext());
    	// Android requires window features to be requested before content is set, so this runs in
    	// the constructor.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
    	this.view = view;
    	
    	// The dialog listens for its own dismissal to run the teardown in onDismiss.
    	this.setOnDismissListener(this);
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	RelativeLayout contentView = new RelativeLayout(getContext());
    	
    	AdTitle titleView = null;    	
		String titleName = ShowcaseResources.getTitle();
		if (titleName != null) {
			titleView = new AdTitle(getContext());
			titleView.setId(TITLE_ID);
			titleView.setLabel(titleName);
			float scale = FingerprintDataProvider.getInstance().getDeviceParamsDataProvider().getDensity();
			// Converts 48 dp to pixels, rounded to nearest: with density 1.5, 48 * 1.5 + 0.5 =
			// 72.5, cast to 72.
			int height = (int) (48 * scale + 0.5f);
			contentView.addView(titleView, LayoutParams.FILL_PARENT, height);
		}
		
		if (titleView != null) {
			// The view must already carry RelativeLayout.LayoutParams, since they are cast here
			// and given a rule.
			LayoutParams viewParams = (LayoutParams) view.getLayoutParams();
			viewParams.addRule(RelativeLayout.BELOW, TITLE_ID);
		}
		contentView.addView(view);
		
    	setContentView(contentView);
    	// The window layout is widened after the content is set so the dialog fills the screen,
    	// not just its content.
    	getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        super.onCreate(savedInstanceState);
    }

	@Override
	public void onDismiss(DialogInterface dialog) {
		view = null;
		if (onDestroyListener != null) {
			onDestroyListener.onDestroy(this);
		}
		// Cleared after the call, so the listener hears about only one dismissal.
		onDestroyListener = null;
	}
    
    public void setOnDestroyListener(OnDestroyListener listener) {
    	onDestroyListener = listener;
    }
    
    public static interface OnDestroyListener {
    	
    	public void onDestroy(AdDialog dialog);
    }
}
