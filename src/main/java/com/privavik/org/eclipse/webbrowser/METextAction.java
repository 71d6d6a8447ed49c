package com.privavik.org.eclipse.webbrowser;

import org.eclipse.ui.internal.browser.TextAction;

/**
 * Cut, copy and paste on the location bar of an MEBrowserViewer.
 */
public class METextAction extends TextAction {

	/**
	 * @param browser the viewer whose location bar is acted on
	 * @param type CUT, COPY or PASTE
	 */
	public METextAction(MEBrowserViewer browser, byte type) {
		// The type is passed through unchecked, and the inherited action decides what each value
		// does.
		super(browser, type);
	}
}
