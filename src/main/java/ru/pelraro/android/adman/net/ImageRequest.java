/*
 * Loads a bitmap for a URL, first from the disk image cache and otherwise by download. On a 200
 * response the body is streamed into the cache, the cached file is decoded, and onExecute reports
 * whether a bitmap resulted. Callers read the result through getImage after execution.
 */
package ru.pelraro.android.adman.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ru.pelraro.android.adman.Tracer;
import ru.pelraro.android.adman.utils.DiskImageCache;

public class ImageRequest extends AbstractRequest 
{
	private Bitmap image;
	
	public ImageRequest(String url)
	{
		super(url);
		setPriority(3);	
	}
	
	public void execute(Context context, String connectionType)
	{   
		super.execute(context, connectionType);
		// A cache hit reports success without touching the network.
		image = DiskImageCache.getCache().get(url);
		if (image != null)
			onExecute(true);
		else
		{
			HttpURLConnection connection = null;
			try
			{
				Tracer.d("send image request: " + url);
				URL u = new URL(url);
				connection = (HttpURLConnection)u.openConnection();
				connection.setReadTimeout(20000);
				connection.setConnectTimeout(20000);
				connection.setInstanceFollowRedirects(true);
				connection.connect();
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) 
				{
					InputStream in = connection.getInputStream();
					// The body goes to disk before decoding, so the bitmap comes from the cached
					// file; a null file or one that fails to decode reports failure.
					File file = DiskImageCache.getCache().put(in, url); 
					if (file != null)
					{
						image = BitmapFactory.decodeFile(file.getAbsolutePath());
						if (image != null) 
							onExecute(true);
						else
							onExecute(false);
					}
					else
						onExecute(false);
				}					
				else
					onExecute(false);
				connection.disconnect();
			}
			catch(Throwable e)
			{
				// Any throwable, including a 20-second timeout, closes the connection if it was
				// opened and reports failure.
				Tracer.d("Error: " + e.getMessage());
				if (connection != null)
					connection.disconnect();
				onExecute(false);
			}
		}
	}
	
	public Bitmap getImage()
	{
		return image;
	}
}
