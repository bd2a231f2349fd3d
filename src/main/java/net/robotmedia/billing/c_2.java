/*
 * Contract for types that supply both a byte array and a string.
 */
package net.robotmedia.billing;

public interface c_2 {

	byte[] a();
	String b();
	
}
