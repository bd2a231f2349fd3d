/*
 * Gathers device, environment and Google advertising ID data into one map, and hands out one
 * shared instance that is created on first request. collectData clears this map, has each
 * sub-provider collect from the Context, then copies their results in.
 */
package ru.pelraro.android.adman.providers;

import android.content.Context;

public final class FingerprintDataProvider extends AbstractFPDataProvider {		
	private DeviceParamsDataProvider deviceParamsDataProvider = new DeviceParamsDataProvider();
	private EnvironmentParamsDataProvider environmentParamsDataProvider = new EnvironmentParamsDataProvider();
	private GoogleAIdDataProvider googleAIdDataProvider = new GoogleAIdDataProvider();
	
	private static FingerprintDataProvider instance;
	
	/**
	 * Singleton
	 * @return Instance of FingerprintDataProvider
	 */
	public static FingerprintDataProvider getInstance(){
		if( instance == null ){ instance = new FingerprintDataProvider(); }
		return instance;
	}		
	
	/**
	 * Collect data from all available data providers
	 */
	public void collectData(Context context){
		// Clearing first keeps keys from an earlier collection from lingering when a provider no
		// longer reports them.
		removeAll();
		deviceParamsDataProvider.collectData(context);
		environmentParamsDataProvider.collectData(context);
		googleAIdDataProvider.collectData(context);

		// putAll overwrites, so for a key shared by several providers the later copy wins: Google
		// ID over environment over device.
		deviceParamsDataProvider.putDataTo(getMap());
		environmentParamsDataProvider.putDataTo(getMap());
		googleAIdDataProvider.putDataTo(getMap());
	}
	
	/**
	 * @return Instance of DeviceParamsDataProvider
	 */
	public DeviceParamsDataProvider getDeviceParamsDataProvider() {
		// Returns the same sub-provider object used by collectData, not a copy.
		return deviceParamsDataProvider;
	}	
	
	/**
	 * @return Instance of EnvironmentParamsDataProvider
	 */
	public EnvironmentParamsDataProvider getEnvironmentParamsDataProvider() {
		return environmentParamsDataProvider;
	}
}
