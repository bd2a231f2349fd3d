/*
 * Handles admanResumeCommand: it resumes the current ad engine only when playback is started and
 * currently paused, and otherwise only logs.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.engines.commands.EngineCommand;
import ru.pelraro.android.adman.engines.executors.EngineCommandExecutor;

class ResumeExecutor extends EngineCommandExecutor {
	final AdmanEngine admanEngine;
	
	ResumeExecutor(AdmanEngine admanEngine) {
		this.admanEngine = admanEngine;
	}
	
	public void execute(EngineCommand command) {
        if (admanEngine.status.isStarted()) {
            if (admanEngine.status.isPaused()) {
                // As with pause, started implies currentAdEngine was set by a successful start,
                // and the flag is cleared before the engine call.
                admanEngine.status.setPaused(false);
                admanEngine.currentAdEngine.resume();
            } else {
                Tracer.d("already started");
            }
        } else {
            Tracer.d("not started");
        }
	}
}
