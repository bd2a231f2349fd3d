package net.robotmedia.billing;

/**
 * Response codes of the store's billing service; a code is the ordinal.
 */
public enum k {
	RESULT_OK,
	RESULT_USER_CANCELED,
	RESULT_SERVICE_UNAVAILABLE,
	RESULT_BILLING_UNAVAILABLE,
	RESULT_ITEM_UNAVAILABLE,
	RESULT_DEVELOPER_ERROR,
	RESULT_ERROR;

	/**
	 * An unknown code counts as RESULT_ERROR.
	 */
	static k a(int code) {
		return code >= 0 && code < values().length ? values()[code] : RESULT_ERROR;
	}
}
