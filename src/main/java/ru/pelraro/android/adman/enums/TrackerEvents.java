/*
 * Event name strings, implicitly static constants of this interface.
 */
package ru.pelraro.android.adman.enums;

public interface TrackerEvents {

	final static String INSTALL = "install";
	final static String REFERRER = "install_referrer";

}
