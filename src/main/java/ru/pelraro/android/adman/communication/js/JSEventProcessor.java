/*
 * Keeps a list of handlers for each event type string and passes a JSEvent to every handler
 * registered under the event's getType(). A handler already in a type's list is not added again,
 * and removing the last handler drops that type's entry, so an entry exists only while it holds
 * handlers. handleEvent returns whether the type had an entry, not what the handlers did.
 */
package ru.pelraro.android.adman.communication.js;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ru.pelraro.android.adman.communication.js.events.JSEvent;

public class JSEventProcessor {
	/**
	 * Raw map from event type to an ArrayList of JSEventHandler; duplicates are found with
	 * contains, so equals decides whether two handlers are the same.
	 */
	private HashMap map = new HashMap();

	public JSEventProcessor() {
		super();
	}
	
	/**
	 * Returns false only when an equal handler is already listed for this type; the first handler
	 * for a type creates its list.
	 */
	public boolean addEventHandler(String eventType, JSEventHandler handler) {
		if (map.containsKey(eventType)) {
			ArrayList handlers = (ArrayList) map.get(eventType);
			if (handlers.contains(handler)) {
				return false;
			} else {
				handlers.add(handler);
				return true;				
			}
		} else {
			ArrayList handlers = new ArrayList();
			handlers.add(handler);			
			map.put(eventType, handlers);
			return true;
		}
	}
	
	/**
	 * Each list is emptied before the map is cleared, so a dispatch already running in handleEvent
	 * finds its live list empty and skips its remaining handlers.
	 */
	public void clear() {
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			((ArrayList) entry.getValue()).clear();
		}
		map.clear();
	}
	
	public boolean handleEvent(JSEvent event) {
		String eventType = event.getType();
		if (map.containsKey(eventType)) {
			ArrayList handlers = (ArrayList) map.get(eventType);
			// iterate over a copy so handlers may unregister themselves while handling
			ArrayList handlerCopy = new ArrayList(handlers);
			Iterator it = handlerCopy.iterator();
			while (it.hasNext()) {
				JSEventHandler handler = (JSEventHandler) it.next();
				// Skips handlers that an earlier handler removed from the live list during this
				// dispatch; handlers added during dispatch are not in the copy and miss this
				// event.
				if (handlers.contains(handler))
					handler.handle(event);
			}
			return true;
		} else {
			return false;
		}
	}
	
	public boolean removeEventHandler(String eventType, JSEventHandler handler) {
		if (map.containsKey(eventType)) {
			ArrayList handlers = (ArrayList) map.get(eventType);
			// False when the handler was not listed; once the list is empty the entry goes, so
			// handleEvent then returns false for this type.
			boolean result = handlers.remove(handler);
			if (handlers.isEmpty())
				map.remove(eventType);
			return result;
		} else {
			return false;
		}
	}
}
