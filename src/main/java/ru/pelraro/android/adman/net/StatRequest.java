/*
 * Sends a GET with no headers or body to one statistics URL; a 200 or 204 answer counts as
 * success.
 */
package ru.pelraro.android.adman.net;

import android.content.Context;

import java.util.Collections;

import ru.pelraro.android.adman.Tracer;

/**
 * Hits one statistics URL of a banner.
 */
public class StatRequest extends AbstractRequest {

	public StatRequest(String url) {
		super(url);
		setPriority(2);
		// Two repeats allow up to three sends of a failing stat.
		setRepeatsOnFail(2);
	}

	@Override
	public void execute(Context context, String connectionType) {
		super.execute(context, connectionType);
		Tracer.d("send stat: " + url);
		send(Collections.<String, String>emptyMap(), null);
	}
}
