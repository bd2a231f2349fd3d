/*
 * States of the kisses game, stepped through in order by KissesGameActivity.updateGameState.
 */
package com.ralvalio.gamesfortwo.ui.activities.kisses;

enum GameState {
	LEVEL,
	BOY,
	BOY_KISSED, 
	GIRL,
	GIRL_KISSED,
	UNKNOWN, 
}
