package ru.pelraro.android.adman.utils;

/**
 * Something that can be torn down once.
 */
public interface Destroyable {

	void destroy();

	boolean isDestroyed();
}
