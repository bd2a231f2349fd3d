package ru.pelraro.android.adman;

import java.util.ArrayList;

/**
 * What an Adman view asks the ad server for: a slot, an optional pad and the section formats.
 */
public class AdmanParams {

	private final int slotId;
	private final String padId;
	private final ArrayList<String> formats = new ArrayList<String>();
	private boolean useAppLayout;

	public AdmanParams(int slotId, String padId) {
		this.slotId = slotId;
		this.padId = padId;
	}

	public void addFormat(String format) {
		formats.add(format);
	}

	public ArrayList<String> getFormats() {
		return formats;
	}

	public String getPadId() {
		return padId;
	}

	public int getSlotId() {
		return slotId;
	}

	/**
	 * Whether the ad sits in the app's own layout, where closing it completes it at once.
	 */
	public boolean isUseAppLayout() {
		return useAppLayout;
	}
}
