package ru.pelraro.android.adman.engines.commands;

import ru.pelraro.android.adman.models.banners.Banner;

/**
 * Starts showing one section (format) of the loaded ads.
 */
public class AdmanStartCommand extends EngineActionCommand {

	private final String format;

	public AdmanStartCommand(String format) {
		super("admanStartCommand");
		this.format = format;
	}

	public String getFormat() {
		return format;
	}

	/** Banners not to show; Adman starts a section whole, so none. */
	public Banner[] getExcludeBanners() {
		return null;
	}
}
