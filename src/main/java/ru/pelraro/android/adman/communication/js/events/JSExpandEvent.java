package ru.pelraro.android.adman.communication.js.events;

/**
 * The page asks to show the banner expanded, at this size (0 for the whole screen).
 */
public class JSExpandEvent extends JSSizeChangeEvent {

	public JSExpandEvent(int width, int height) {
		super("onExpand", width, height);
	}
}
