/*
 * Runs the kisses game screen. Each start-button click advances a state machine that shows a level
 * title, then the boy, a kiss on him, the girl and a kiss on her, with four such rounds per level.
 * Kiss placement is delegated to KissPlacer, which reads this activity's bitmaps, views, random
 * source, kiss size and layout parameters directly, so onCreate must set them before the first
 * click. The start button stays disabled from showKiss until KissPlacer enables it again.
 */
package com.ralvalio.gamesfortwo.ui.activities.kisses;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalio.gamesfortwo.LayoutIds;
import com.ralvalio.gamesfortwo.SoundManager;
import com.ralvalio.gamesfortwo.StringIds;
import com.ralvalio.gamesfortwo.ViewIds;
import com.ralvalio.gamesfortwo.ui.activities.BaseActivity;

import java.util.Random;

public class KissesGameActivity extends BaseActivity {

	// Areas {x1, y1, x2, y2} on the boy's bitmap where no kiss may be placed
	private static final int[] boyAreaLevel1 = new int[] {75, 12, 111, 87};

	private static final int[] boyAreaLevel2 = new int[] {30, 87, 148, 358};

	private static final int[] boyAreaLevel3 = new int[] {32, 239, 150, 347};

	private static final int[] boyAreaLevel4 = new int[] {0, 347, 187, 530};

	private static final int[] boyAreaLevel5 = new int[] {0, 489, 186, 530};
	
	/**
	 * Each later set drops the first area of the one before, so level index 0 excludes all five
	 * boy areas and index 4 only boyAreaLevel5; the sets drop boyAreaLevel4 before boyAreaLevel3.
	 */
	private static final int[][] boyAreaSetsFromLevel1 = new int[][] { boyAreaLevel1, boyAreaLevel2, boyAreaLevel4, boyAreaLevel3, boyAreaLevel5 };
	private static final int[][] boyAreaSetsFromLevel2 = new int[][] { boyAreaLevel2, boyAreaLevel4, boyAreaLevel3, boyAreaLevel5 };
	private static final int[][] boyAreaSetsFromLevel3 = new int[][] { boyAreaLevel4, boyAreaLevel3, boyAreaLevel5 };
	private static final int[][] boyAreaSetsFromLevel4 = new int[][] { boyAreaLevel3, boyAreaLevel5 };
	private static final int[][] boyAreaSetsFromLevel5 = new int[][] { boyAreaLevel5 };
	
	/**
	 * Indexed by levelIndex; KissPlacer clamps larger indexes to the last entry, so boys keep
	 * excluding boyAreaLevel5 at every later level.
	 */
	static final int[][][] boyAreaSets = new int[][][] { 
				boyAreaSetsFromLevel1,
				boyAreaSetsFromLevel2,
				boyAreaSetsFromLevel3,
				boyAreaSetsFromLevel4,
				boyAreaSetsFromLevel5
		};
	
	// Areas {x1, y1, x2, y2} on the girl's bitmap where no kiss may be placed
	private static final int[] girlAreaLevel1 = new int[] {92, 12, 128, 77};
	
	private static final int[] girlAreaLevel2 = new int[] {57, 80, 172, 299};
	
	private static final int[] girlAreaLevel3 = new int[] {0, 302, 215, 530};
	
	private static final int[] girlAreaLevel4 = new int[] {58, 98, 154, 149};
	
	private static final int[] girlAreaLevel5 = new int[] {59, 225, 173, 302};
	
	private static final int[][] girlAreaSetsFromLevel1 = new int[][] {  girlAreaLevel1, girlAreaLevel2, girlAreaLevel3, girlAreaLevel4, girlAreaLevel5 };
	private static final int[][] girlAreaSetsFromLevel2 = new int[][] {  girlAreaLevel2, girlAreaLevel3, girlAreaLevel4, girlAreaLevel5 };
	private static final int[][] girlAreaSetsFromLevel3 = new int[][] { girlAreaLevel3, girlAreaLevel4, girlAreaLevel5 };
	private static final int[][] girlAreaSetsFromLevel4 = new int[][] { girlAreaLevel4, girlAreaLevel5 };
	private static final int[][] girlAreaSetsFromLevel5 = new int[][] { girlAreaLevel5 };
	/**
	 * As the last girl entry, this leaves the girl with no excluded area from level index 5 on.
	 */
	private static final int[][] girlAreaSetsEmpty = new int[][] {};
				
	static final int[][][] girlAreaSets = new int[][][] {
				girlAreaSetsFromLevel1,
				girlAreaSetsFromLevel2,
				girlAreaSetsFromLevel3,
				girlAreaSetsFromLevel4,
				girlAreaSetsFromLevel5,
				girlAreaSetsEmpty
		}; 
	
	/**
	 * Only pixels exactly equal to this color value count as body in KissPlacer, so near colors
	 * are rejected.
	 */
	static final int bodyColor = Color.rgb(179, 157, 140);
	
	ImageView kissView;
	ImageView boyView;

	int kissWidth;
	int kissHeight;
	/**
	 * A single instance sized to the kiss drawable, whose margins KissPlacer overwrites on each
	 * placement.
	 */
	RelativeLayout.LayoutParams kissLayoutParams;
	
	Button startButton;
	/**
	 * KissPlacer compares the bitmap it is given against this reference to tell the boy from the
	 * girl.
	 */
	Bitmap boyBitmap;
	private Bitmap girlBitmap;
	Random random = new Random();
	
	private TextView levelTitle;
	private GameState gameState = GameState.UNKNOWN;
	ImageView girlView;
	/**
	 * Zero-based and only ever incremented, by the fourth girl kiss completed in a level.
	 */
	int levelIndex = 0;
	
	/** Used to keep track of the number of times the kiss has appeared by each player in the current level */
	private int kissesInLevel = 0;
	private SoundManager soundManager;

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_kisses_game);
        
        TextView headerText = (TextView) findViewById(ViewIds.header_text);
        headerText.setTypeface(this.introTypeface);
        startButton = (Button) findViewById(ViewIds.start_btn);
        startButton.setTypeface(this.lightTypeface);
        levelTitle = (TextView) findViewById(ViewIds.level_title);
        levelTitle.setTypeface(this.lightTypeface);
        
        // Both image views must hold BitmapDrawables, or the casts below throw ClassCastException.
        this.boyView = (ImageView) findViewById(ViewIds.boy);
        this.girlView = (ImageView) findViewById(ViewIds.girl);

		// Get a reference to the bitmap drawables
		boyBitmap = ((BitmapDrawable) this.boyView.getDrawable()).getBitmap();
		girlBitmap = ((BitmapDrawable) this.girlView.getDrawable()).getBitmap();

		soundManager = SoundManager.getInstance(this);
        initKissView();
        startButton.setOnClickListener(new StartButtonListener(this));
        // The first call moves UNKNOWN to LEVEL, so the level 1 title is showing before any click.
        updateGameState();
    }

    /**
     * Moves one step: the first switch acts on the old state and picks the next one, and the
     * second makes visible the view the next state needs. The kissed states need nothing there
     * because showKiss already ran.
     */
    final void updateGameState() {
		GameState oldState = this.gameState;
		GameState newState = GameState.UNKNOWN;
		
		switch (oldState) {
		case LEVEL:
			this.levelTitle.setVisibility(View.GONE);
			newState = GameState.BOY;
			break;
			
		case BOY:
			showKiss(boyBitmap);
			newState = GameState.BOY_KISSED;
			break;
			
		case BOY_KISSED:
			hideKiss();
			this.boyView.setVisibility(View.GONE);
			newState = GameState.GIRL;
			break;
			
		case GIRL:
			showKiss(girlBitmap);
			newState = GameState.GIRL_KISSED;
			break;
			
		case GIRL_KISSED:
			hideKiss();
			this.girlView.setVisibility(View.GONE);
			
			// kissesInLevel goes 0, 1, 2, 3 across the girl kisses, so the fourth kiss in a level
			// resets it and advances levelIndex.
			if (this.kissesInLevel < 3) {
				this.kissesInLevel++;
				newState = GameState.BOY;
			} else {
				this.kissesInLevel = 0;
				this.levelIndex++;
				newState = GameState.LEVEL;
			}
			break;
	
		case UNKNOWN:
			newState = GameState.LEVEL;
			break;

		}
		
		switch (newState) {
		case LEVEL:
			this.levelTitle.setText(String.format(getString(StringIds.level_number), this.levelIndex + 1));
			this.levelTitle.setVisibility(View.VISIBLE);

			break;
			
		case BOY:
			this.boyView.setVisibility(View.VISIBLE);
			break;
			
		case GIRL:
			this.girlView.setVisibility(View.VISIBLE);
			break;
			
		}
		
		this.gameState = newState;

	}
    
    private void initKissView() {
    	kissView = (ImageView) findViewById(ViewIds.kiss);
    	kissWidth = kissView.getDrawable().getIntrinsicWidth();
    	kissHeight = kissView.getDrawable().getIntrinsicHeight();
    	kissLayoutParams = new RelativeLayout.LayoutParams(kissWidth, kissHeight);
    }
    
    protected void showKiss(final Bitmap bm) {
    	// Disable the button until the kiss position is properly calculated.
    	this.startButton.setEnabled(false);
    	
		// Handler() binds to the calling thread's looper, so KissPlacer runs on that thread 500 ms
		// later. The disabled button keeps the state from advancing and hiding the kiss before it
		// is placed.
		new Handler().postDelayed(new KissPlacer(this, bm), 500);
	}
    
    private void hideKiss() {
		this.kissView.setVisibility(View.GONE);
	}

    /**
	 * Returns true if the x and y coordinates parameter are inside the boundaries
	 * of the parameter area
	 * @param x 
	 * 			A logical x coordinate
	 * @param y 
	 * 			A logical y coordinate
	 * @param areas
	 * 			A series of areas defined by x1, y1, x2, y2
	 * @return	True if the coordinates are inside the area; else false
	 */
	boolean isInArea(int x, int y, int[]... areas) {
		
		// Returns at the first area that contains the point, with inclusive bounds; no areas gives
		// false. Example: (80, 50) against {75, 12, 111, 87} is true, since 75 <= 80 <= 111 and 12
		// <= 50 <= 87.
		boolean inArea = false;
		
		for (int[] area : areas) {
		
			inArea = x >= area[0] && x <= area[2] && y >= area[1] && y <= area[3];
			
			if (inArea) {
				break;
			}
			
		}
		
		return inArea;
	}

}
