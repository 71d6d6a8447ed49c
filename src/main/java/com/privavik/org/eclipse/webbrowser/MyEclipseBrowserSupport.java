/*
 * Decides which browser object to build for each workbench request. On Linux it first calls
 * MozillaHelper.definedContributedXulRunner. A request gets a
 * MyEclipseInternalBrowserEditorInstance only when three things hold: it is not flagged external,
 * the preference is internal, and its ID equals MEWebBrowserEditor.ID. Every other request goes to
 * DefaultBrowserSupport.
 */
package com.privavik.org.eclipse.webbrowser;

import com.privavik.eclipse.core.util.Util;

import org.eclipse.atf.mozilla.ide.core.MozillaHelper;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.internal.browser.DefaultBrowserSupport;
import org.eclipse.ui.internal.browser.WebBrowserPreference;

public class MyEclipseBrowserSupport extends DefaultBrowserSupport {

	/**
	 * The launcher and the browser util pass this ID to setDesiredBrowserSupportId so that
	 * requests are routed here.
	 */
	public static final String ID = "com.privavik.org.eclipse.webbrowser.browsersupport"; //$NON-NLS-1$

	/**
	 * @see org.eclipse.ui.internal.browser.DefaultBrowserSupport#createBrowser(int,
	 *      java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public IWebBrowser createBrowser(int style, String browserId, String name, String tooltip) throws PartInitException {
		if (Util.isLinuxPlatform()) {
			MozillaHelper.definedContributedXulRunner();
		}
		// For example, LOCATION_BAR | NAVIGATION_BAR leaves the AS_EXTERNAL bit clear, so the mask
		// gives 0 and the internal checks run.
		if ((style & IWorkbenchBrowserSupport.AS_EXTERNAL) == 0) {
			if (WebBrowserPreference.getBrowserChoice() == WebBrowserPreference.INTERNAL) {
				if (MEWebBrowserEditor.ID.equals(browserId)) {
					return createMyEclipseBrowser(style, browserId, name, tooltip);
				} else {
					return super.createBrowser(style, browserId, name, tooltip);
				}
			}
		}
		return super.createBrowser(style, browserId, name, tooltip);
	}

	/**
	 * Skips every check in createBrowser and passes the arguments on in the order ID, style, name,
	 * tooltip.
	 */
	public IWebBrowser createMyEclipseBrowser(int style, String browserId, String name, String tooltip) throws PartInitException {
		return new MyEclipseInternalBrowserEditorInstance(browserId, style, name, tooltip);
	}
	
}
