package ru.pelraro.android.adman.communication.js.events;

/**
 * The page asks for a banner area of this size, in density-independent pixels.
 */
public class JSSizeChangeEvent extends AbstractJSEvent {

	private final int width;
	private final int height;

	public JSSizeChangeEvent(int width, int height) {
		this("onSizeChange", width, height);
	}

	protected JSSizeChangeEvent(String type, int width, int height) {
		super(type);
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
