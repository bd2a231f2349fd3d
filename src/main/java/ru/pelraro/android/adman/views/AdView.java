package ru.pelraro.android.adman.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ru.pelraro.android.adman.views.controls.AdInfoButton;

/**
 * Holds the ad page's WebView at the size the page asked for (0 by 0 until it asks), with the
 * info button, if any, in its top right corner.
 */
public class AdView extends ViewGroup {

	private int desiredWidth;
	private int desiredHeight;

	public AdView(Context context) {
		super(context);
	}

	/** In pixels, within what the parent allows. */
	public void setDesiredSize(int width, int height) {
		desiredWidth = width;
		desiredHeight = height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = size(desiredWidth, widthMeasureSpec);
		int height = size(desiredHeight, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof AdInfoButton) {
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
			} else {
				child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			}
		}
		setMeasuredDimension(width, height);
	}

	private static int size(int desired, int measureSpec) {
		return desired > 0 ? resolveSize(desired, measureSpec) : 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof AdInfoButton) {
				child.layout(r - l - child.getMeasuredWidth(), 0, r - l, child.getMeasuredHeight());
			} else {
				child.layout(0, 0, r - l, b - t);
			}
		}
	}
}
