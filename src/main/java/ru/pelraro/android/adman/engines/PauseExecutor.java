/*
 * Handles admanPauseCommand: it pauses the current ad engine only when playback is started and not
 * already paused, and otherwise only logs.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.engines.commands.EngineCommand;
import ru.pelraro.android.adman.engines.executors.EngineCommandExecutor;

class PauseExecutor extends EngineCommandExecutor {
	final AdmanEngine admanEngine;
	
	PauseExecutor(AdmanEngine admanEngine) {
		this.admanEngine = admanEngine;
	}
	
	public void execute(EngineCommand command) {
        if (admanEngine.status.isStarted()) {
            if (!admanEngine.status.isPaused()) {
                // A started status means StartExecutor found an ad engine, since it clears started
                // when it finds none, so currentAdEngine is set here.
                admanEngine.status.setPaused(true);
                admanEngine.currentAdEngine.pause();
            } else {
                Tracer.d("already paused");
            }
        } else {
            Tracer.d("not started");
        }
	}
}
