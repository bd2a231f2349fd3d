package com.ralvalio.gamesfortwo;

import android.app.Application;

/**
 * Application subclass with no overrides, so it adds no behavior of its own.
 */
public class GamesForTwoApplication extends Application {
}
