package ru.pelraro.android.adman.providers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractFPDataProvider implements FPDataProvider {    

	private Map map = Collections.synchronizedMap( new HashMap() );
	
	/**
	 * Get collected data
	 * @return Unmodifiable map
	 */
	public Map getData() {		
		// Read-only view, not a copy: it reflects later changes to the map.
		return Collections.unmodifiableMap(map);
	}
	
	/**
	 * Put all collected values to specified map
	 */
	public void putDataTo(Map map) {
		map.putAll(this.map);
	}
	
	/**
	 * @return Data map
	 */
	protected Map getMap() {
		// Live backing map; writes made here skip the checks in addParam.
		return map;
	}
	
	/**
	 * Add new parameter to collection
	 * @param code Parameter code
	 * @return true if the parameter was added, otherwise false
	 */
	protected boolean addParam(String code, String value) {
		// Rejected values never reach the map, so a null from getParam means the code is absent.
		if( code == null || code.equals("") || value == null) { return false; }
		map.put(code, value);
		return true;
	}
	
	/**
	 * Remove specified parameter
	 * @param code Parameter code
	 * @return true if the parameter was removed, otherwise false
	 */
	protected boolean removeParam(String code) {
		if( !map.containsKey(code) ) { return false; }
		map.remove(code);
		return true;
	}
	
	/**
	 * Get parameter by code
	 * @param code Parameter code
	 * @return Parameter or null
	 */
	protected String getParam(String code) {
		return (String) map.get(code);
	}
	
	/**
	 * Remove all collected parameters from collection
	 */
	protected void removeAll() {		
		map.clear();
	}
}
