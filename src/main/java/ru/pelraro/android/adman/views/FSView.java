/*
 * Shows one of two banner bitmaps over the whole view, choosing by orientation whenever setImages
 * runs or the configuration changes. A close button sits at the top right; it starts hidden, and
 * setImages shows it only when closing is allowed. Any AdInfoButton added as a child is placed at
 * the top left.
 */
package ru.pelraro.android.adman.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import ru.pelraro.android.adman.views.controls.AdInfoButton;

/**
 * A full-screen banner: the image for the current orientation (the vertical one in portrait),
 * a close button in the top right corner when closing is allowed, and the info button, if any,
 * in the top left.
 */
public class FSView extends ViewGroup {

	private final ImageView image;
	private final Button closeButton;
	/**
	 * Both bitmaps are kept so that a later orientation change can switch images without another
	 * setImages call.
	 */
	private Bitmap vertical;
	private Bitmap horizontal;

	public FSView(Context context) {
		super(context);
		image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(image);
		closeButton = new Button(context);
		closeButton.setText("Close");
		closeButton.setVisibility(View.GONE);
		addView(closeButton);
	}

	public void setImages(Bitmap vertical, Bitmap horizontal, boolean allowClose) {
		this.vertical = vertical;
		this.horizontal = horizontal;
		closeButton.setVisibility(allowClose ? View.VISIBLE : View.GONE);
		showImage(getResources().getConfiguration());
	}

	public View getCloseButton() {
		return closeButton;
	}

	@Override
	protected void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		showImage(configuration);
	}

	private void showImage(Configuration configuration) {
		// Only landscape picks the horizontal image; portrait, square or undefined orientation all
		// pick the vertical one.
		boolean portrait = configuration.orientation != Configuration.ORIENTATION_LANDSCAPE;
		image.setImageBitmap(portrait ? vertical : horizontal);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the spec sizes whatever their mode, so the view fills all the space its parent
		// offers.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == image) {
				child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			} else {
				// Buttons are measured with their own layout params, so they keep their natural
				// size.
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == image) {
				child.layout(0, 0, r - l, b - t);
			} else if (child instanceof AdInfoButton) {
				child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
			} else {
				// Any other child, here the close button, is right-aligned: with a 1080-pixel
				// width and a 200-pixel button, it spans 880 to 1080.
				child.layout(r - l - child.getMeasuredWidth(), 0, r - l, child.getMeasuredHeight());
			}
		}
	}
}
