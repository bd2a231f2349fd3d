package ru.pelraro.android.adman.models;

/**
 * The icons a showcase section shows for one status value.
 */
public class IconStatus extends AbstractModel {

	private final String value;
	private String iconUrl;
	private String iconHDUrl;

	public IconStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIconHDUrl(String iconHDUrl) {
		this.iconHDUrl = iconHDUrl;
	}
}
