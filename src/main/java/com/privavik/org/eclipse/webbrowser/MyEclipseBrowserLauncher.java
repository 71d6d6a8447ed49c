package com.privavik.org.eclipse.webbrowser;

import java.net.MalformedURLException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.internal.browser.BrowserLauncher;
import org.eclipse.ui.internal.browser.WorkbenchBrowserSupport;

public class MyEclipseBrowserLauncher extends BrowserLauncher {

	@Override
	public void open(IPath file) {
		try {
			// Preference value 0 selects the internal browser; any other value falls back to the
			// inherited launcher.
			int i = org.eclipse.ui.internal.browser.WebBrowserPreference.getBrowserChoice();
			// 0 = internal browser
			if (i == 0) {
				WorkbenchBrowserSupport supp = (WorkbenchBrowserSupport) WorkbenchBrowserSupport
						.getInstance();
				// Must be set before getBrowserSupport is called so that MyEclipseBrowserSupport
				// creates the browser; this ID equals MyEclipseBrowserSupport.ID.
				supp
						.setDesiredBrowserSupportId("com.privavik.org.eclipse.webbrowser.browsersupport");
				IWorkbenchBrowserSupport browserSupport = PlatformUI
						.getWorkbench().getBrowserSupport();
				IWebBrowser browser = browserSupport.createBrowser(
						IWorkbenchBrowserSupport.LOCATION_BAR
								| IWorkbenchBrowserSupport.NAVIGATION_BAR,
						MEWebBrowserEditor.ID, null, null);
				// A file path that cannot form a URL is dropped silently by the empty catch below.
				browser.openURL(file.toFile().toURL());
			} else {				
				super.open(file);
			}
		} catch (PartInitException e) {
			// getActiveShell may return null when no workbench window is active; the dialog then
			// has no parent.
			MessageDialog.openError(PlatformUI.getWorkbench().getDisplay()
					.getActiveShell(),
					org.eclipse.ui.internal.browser.Messages.errorDialogTitle,
					e.getLocalizedMessage());
		} catch (MalformedURLException e) {
		}
	}

}
