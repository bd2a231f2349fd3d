/*
 * Picks a random spot on the boy or girl bitmap that has the body color and lies outside the
 * current level's excluded areas. It then maps that bitmap pixel into view coordinates and shows
 * the kiss view there.
 */
package com.ralvalio.gamesfortwo.ui.activities.kisses;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class KissPlacer implements Runnable {
	final KissesGameActivity activity;
	private final Bitmap bitmap;
	
	KissPlacer(KissesGameActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		// The boy is recognised by reference identity with activity.boyBitmap, not by comparing
		// pixels.
		boolean boyMode = (bitmap == activity.boyBitmap);
		
	    ImageView img = boyMode ? activity.boyView : activity.girlView;
	    int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int level = activity.levelIndex;
		int[][] areas;
		
		if (boyMode) {
			// Levels past the last set reuse the last one: levelIndex 7 picks boyAreaSets[4] for
			// the boy, or the empty girlAreaSets[5] for the girl.
			areas = KissesGameActivity.boyAreaSets[level < KissesGameActivity.boyAreaSets.length ? level : KissesGameActivity.boyAreaSets.length - 1];
		} else {
			areas = KissesGameActivity.girlAreaSets[level < KissesGameActivity.girlAreaSets.length ? level : KissesGameActivity.girlAreaSets.length - 1];
		}
		
		while (true) {
			// Random.nextInt needs a positive bound, so the bitmap must be larger than the kiss in
			// both directions.
			int x = activity.random.nextInt(w - activity.kissWidth);
			int y = activity.random.nextInt(h - activity.kissHeight);
			
			final int c = bitmap.getPixel(x, y);
			final boolean isOnBody = c == KissesGameActivity.bodyColor;
			final boolean isInArea = activity.isInArea(x, y, areas);
			
			Log.d("Games42", "x,y = " + x + ", " + y);	
			Log.d("Games42", "Body color: " + isOnBody);	
			Log.d("Games42", "In Area: " + isInArea);	

			if (isOnBody && !isInArea) {
				// Heights set the scale, and offset centers the scaled bitmap horizontally: a
				// 600x1060 view over a 200x530 bitmap gives ratio 2.0 and offset (600 - 400) / 2 =
				// 100.
				double ratio = img.getHeight() / (double) bitmap.getHeight();
				int offset = (img.getWidth() - (int) (bitmap.getWidth() * ratio)) / 2;
				
				// Center the kiss on the chosen point unless that would push it
				// past the left or top edge of the bitmap
				int x2 = x > activity.kissWidth / 2 ? x - activity.kissWidth / 2 : x;
				activity.kissLayoutParams.leftMargin = offset + (int) (x2 * ratio);
				
				int y2 = y > activity.kissHeight / 2 ? y - activity.kissHeight / 2 : y; 
				activity.kissLayoutParams.topMargin = (int) (y2 * ratio);

				activity.kissView.setLayoutParams(activity.kissLayoutParams);
				activity.kissView.setVisibility(android.view.View.VISIBLE);
				break;
			}
		}
	
		// The starting button can be used again now that the kiss has been placed.
		activity.startButton.setEnabled(true);
	}
}
