package ru.pelraro.android.adman.providers;

import android.content.Context;

import java.util.Map;

/**
 * Implementations gather values in collectData; getData and putDataTo expose them.
 */
public interface FPDataProvider {	
	/**
	 * Start data collect
	 */
	public void collectData(Context context);	
	
	/**
	 * Get collected data
	 * @return Unmodifiable map
	 */
	public Map getData();
	
	/**
	 * Put all collected values to specified map
	 */
	public void putDataTo(Map map);
}
