/*
 * Handles admanStopCommand for AdmanEngine: when started, it clears both flags before stopping the
 * current ad engine, so a later pause or resume is refused; when not started, it only logs.
 */
package ru.pelraro.android.adman.engines;

import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.engines.commands.EngineCommand;
import ru.pelraro.android.adman.engines.executors.EngineCommandExecutor;

class StopExecutor extends EngineCommandExecutor {
	final AdmanEngine admanEngine;
	
	StopExecutor(AdmanEngine admanEngine) {
		this.admanEngine = admanEngine;
	}
	
	public void execute(EngineCommand command) {
        if (admanEngine.status.isStarted()) {
            admanEngine.status.setPaused(false);
            admanEngine.status.setStarted(false);
            admanEngine.currentAdEngine.stop();
        } else {
            Tracer.d("not started");
        }
	}
}
