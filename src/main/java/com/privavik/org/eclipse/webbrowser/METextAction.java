package com.privavik.org.eclipse.webbrowser;

import org.eclipse.ui.internal.browser.TextAction;

/**
 * Cut (0), copy (1) and paste (2) on the location bar of an MEBrowserViewer.
 */
public class METextAction extends TextAction {

	/**
	 * @param browser the viewer whose location bar is acted on
	 * @param type 0 cut, 1 copy, 2 paste
	 */
	public METextAction(MEBrowserViewer browser, byte type) {
		super(browser, type);
	}
}
