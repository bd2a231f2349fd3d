/*
 * Sends an event by requesting the stored URL with a query string built from device fingerprint
 * data, the connection type and the caller's parameters. It reports success to onExecute on a 200
 * or 204 response and failure otherwise. The constructor passes priority 3 and three repeats on
 * failure to the base request class through its setters.
 */
package ru.pelraro.android.adman.net;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.providers.FingerprintDataProvider;

public class EventRequest extends AbstractRequest
{
	private Map params;
	
	public EventRequest(String url, Map params)
	{
		super(url);
		this.params = params;
		setPriority(3);
		setRepeatsOnFail(3);
	}
	
	private String getFinalUrl(Context context, String connectionType)
	{
		// Fingerprint data is collected before putDataTo copies it; the caller's params go in
		// last, so they override any fingerprint or connection key with the same name.
		FingerprintDataProvider.getInstance().collectData(context);		
		Map map = new HashMap();
		if (connectionType != null)
			map.put("connection", connectionType);			
		FingerprintDataProvider.getInstance().putDataTo(map);
		if (params != null)
			map.putAll(params);
		
		boolean isFirst = true;
		String finalUrl = url;
		
		for(Iterator i = map.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry pair = (Map.Entry)i.next();
			String value = (String)pair.getValue();
			if (value == null)
				continue;
			String key = (String)pair.getKey();
			try 
			{
				value = URLEncoder.encode(value, "UTF-8");
			} 
			catch (UnsupportedEncodingException e) 
			{
				Tracer.d(e.getMessage());
			}
			if (isFirst)
			{
				finalUrl += "?" + key + "=" + value;
				isFirst = false;
			}
			else
				finalUrl += "&" + key + "=" + value;	
		}
		return finalUrl;
	}
	
	@Override
	public void execute(Context context, String connectionType)
	{
		// Base execute runs first; any throwable, such as a malformed URL or a 10-second timeout,
		// closes the connection and ends in onExecute(false).
		super.execute(context, connectionType);
		HttpURLConnection connection = null;
		try
		{			
			String finalUrl = getFinalUrl(context, connectionType);
			Tracer.d("send event: " + finalUrl);
			URL url = new URL(finalUrl);
			connection = (HttpURLConnection)url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setInstanceFollowRedirects(true);
			connection.connect();
			int responseCode = connection.getResponseCode();
			if (responseCode == 200 || responseCode == 204)			
				onExecute(true);
			else
				onExecute(false);
			connection.disconnect();
		}
		catch(Throwable e)
		{			
			Tracer.d("Error: " + e.getMessage());
			if (connection != null)
				connection.disconnect();
			onExecute(false);
		}
	}
}
