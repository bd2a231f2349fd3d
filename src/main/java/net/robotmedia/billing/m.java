/*
 * Seven constants; four of the names recur as strings returned by c() overrides.
 */
package net.robotmedia.billing;

/**
 * Operation types
 */
enum m {
	CHECK_BILLING_SUPPORTED,
	CHECK_SUBSCRIPTION_SUPPORTED,
	CONFIRM_NOTIFICATIONS,
	GET_PURCHASE_INFORMATION,
	REQUEST_PURCHASE,
	REQUEST_SUBSCRIPTION,
	RESTORE_TRANSACTIONS
}
