/*
 * Holds a list of engines and routes each EngineCommand to the engines named by its target types,
 * or to every engine when targets is null, running it on each engine that has an executor for the
 * command type. Routing stops between engines once the command reports isStopped. registerEngines
 * replaces the whole set and destroys the engines registered before; destroy does the same, and
 * after it sendCommand does nothing.
 */
package ru.pelraro.android.adman.engines;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.engines.commands.EngineCommand;
import ru.pelraro.android.adman.net.Sender;

public abstract class AbstractEnginesPool implements EnginesPool {
	
	protected ArrayList engines = new ArrayList();

	protected boolean isDestroyed;
	
	protected Context context;
	
	public AbstractEnginesPool(Context context) {
		this.context = context;
	}
	
	/**
	 * Linear search that returns the first engine with a matching type, or null; a later engine
	 * with the same type is never reached by targeting.
	 */
	private Engine getEngineByType(String engineType) {
		Engine targetEngine = null;
		Iterator it = engines.iterator();
		while (it.hasNext()) {
			Engine engine = (Engine) it.next();
			if (engine.getType().equals(engineType)) {
				targetEngine = engine;
				break;
			}
		}
		return targetEngine;
	}

	@Override
	public void destroy() {
		Iterator it = engines.iterator();
		while (it.hasNext()) {
			Engine engine = (Engine) it.next();
			engine.destroy();
		}
		engines.clear();
		context = null;
		isDestroyed = true;
	}
	
	@Override
	public Context getContext() {
		return context;
	}
	
	@Override
	public boolean isDestroyed() {
		return isDestroyed;
	}
	
	@Override
	public void registerEngines(Engine[] engines) {
		// Old engines are destroyed before the new ones are added, so an engine present in both
		// sets is destroyed and then added again.
		Iterator it = this.engines.iterator();
		while (it.hasNext()) {
			Engine engine = (Engine) it.next();
			engine.destroy();
		}
		this.engines.clear();
		
		for (int i = 0; i < engines.length; i++) {
			Engine engine = engines[i];
			// The back-reference lets each engine's own sendCommand route through this pool.
			engine.setPool(this);
			this.engines.add(engine);
		}
	}

	@Override
	public void sendCommand(EngineCommand command) {
		if (!isDestroyed) {
			boolean executed = false;
			String[] targetEngines = command.getTargetEngines();
			if (targetEngines != null) {
				// Targets are handled in array order; names with no engine, or whose engine lacks
				// the executor, are skipped, and a repeated name runs the command again on the
				// same engine.
				for (int i = 0; i < targetEngines.length; i++) {
					if (command.isStopped())
						break;
					Engine engine = getEngineByType(targetEngines[i]);
					if (engine != null) {
						if (engine.isExecutable(command.getType())) {
							engine.execute(command);
							executed = true;
						}	
					}
				}
			} else {
				Iterator enginesIter = engines.iterator();
				while (enginesIter.hasNext()) {
					if (command.isStopped())
						break;
					Engine engine = (Engine) enginesIter.next();
					if (engine.isExecutable(command.getType())) {
						engine.execute(command);
						executed = true;
					}
				}
			}
			// executed turns true once any engine's execute returns, whatever its executor did; it
			// stays false when nothing matched or the command was stopped before the first engine.
			if (!executed) {
				String message = "internal error: no engines for command "
						+ command.getType();
				Tracer.d(message);
				Sender.addMessage("Internal error: no engines for command "
						+ command.getType(), getClass().getName(),
						50, "InternalError",
						"", context);
			}
		}
	}

}
