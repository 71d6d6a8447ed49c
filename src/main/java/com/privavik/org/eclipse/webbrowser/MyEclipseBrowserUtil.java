package com.privavik.org.eclipse.webbrowser;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.ui.PartInitException;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.internal.browser.WorkbenchBrowserSupport;

/** utility class for working with web browsers */
public class MyEclipseBrowserUtil {

	/**
	 * open the internal web browser in Myeclipse editor area
	 * @param theUrl URL to load in the browser
	 */
	public static void openMyEclipseWebBrowser(String theUrl) {
		
		// get workbench browser support
        WorkbenchBrowserSupport supp = (WorkbenchBrowserSupport) WorkbenchBrowserSupport.getInstance();
        // Routes the request below to MyEclipseBrowserSupport; without it the default support
        // ignores the plugin editor.
        supp.setDesiredBrowserSupportId(MyEclipseBrowserSupport.ID);
        
        IWorkbenchBrowserSupport browserSupport = org.eclipse.ui.internal.browser.WebBrowserUIPlugin.getInstance()
        		.getWorkbench().getBrowserSupport();
		
		// Failures are swallowed: a bad URL or an editor that fails to open leaves no trace and no
		// dialog.
		try {
			// open browser editor
			IWebBrowser browser = browserSupport.createBrowser(
					IWorkbenchBrowserSupport.LOCATION_BAR | 
					IWorkbenchBrowserSupport.NAVIGATION_BAR, MEWebBrowserEditor.ID, null, null);
			browser.openURL(new URL(theUrl));
		} catch (PartInitException e) {
			// we tried
		} catch (MalformedURLException e) {
			// does this browser support the protocol?
		}

	}

}
