/*
 * Three-valued status: not yet known, supported, or unsupported.
 */
package net.robotmedia.billing;

public enum b_2 {
	UNKNOWN,
	SUPPORTED,
	UNSUPPORTED
}
