/*
 * Opens a local file path in a browser. When the preference names the internal browser, it points
 * workbench browser support at MyEclipseBrowserSupport and asks for a browser with the editor's
 * ID, so the file opens in MEWebBrowserEditor. Any other preference defers to the inherited
 * launcher. A PartInitException is shown in an error dialog.
 */
package com.privavik.org.eclipse.webbrowser;

import java.net.MalformedURLException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.internal.browser.BrowserLauncher;
import org.eclipse.ui.internal.browser.WebBrowserPreference;
import org.eclipse.ui.internal.browser.WorkbenchBrowserSupport;

public class MyEclipseBrowserLauncher extends BrowserLauncher {

	@Override
	public void open(IPath file) {
		try {
			// The internal browser choice opens the plugin's editor; any other choice falls back to
			// the inherited launcher.
			if (WebBrowserPreference.getBrowserChoice() == WebBrowserPreference.INTERNAL) {
				WorkbenchBrowserSupport supp = (WorkbenchBrowserSupport) WorkbenchBrowserSupport
						.getInstance();
				// Must be set before getBrowserSupport is called so that MyEclipseBrowserSupport
				// creates the browser.
				supp.setDesiredBrowserSupportId(MyEclipseBrowserSupport.ID);
				IWorkbenchBrowserSupport browserSupport = PlatformUI
						.getWorkbench().getBrowserSupport();
				// MyEclipseBrowserSupport compares this browser ID with MEWebBrowserEditor.ID to
				// create its own editor instance; name and tooltip are left null.
				IWebBrowser browser = browserSupport.createBrowser(
						IWorkbenchBrowserSupport.LOCATION_BAR
								| IWorkbenchBrowserSupport.NAVIGATION_BAR,
						MEWebBrowserEditor.ID, null, null);
				// The path becomes a file: URL through File.toURL before it is loaded.
				browser.openURL(file.toFile().toURL());
			} else {				
				super.open(file);
			}
		} catch (PartInitException e) {
			// The dialog is parented on the workbench display's active shell.
			MessageDialog.openError(PlatformUI.getWorkbench().getDisplay()
					.getActiveShell(),
					org.eclipse.ui.internal.browser.Messages.errorDialogTitle,
					e.getLocalizedMessage());
		} catch (MalformedURLException e) {
		}
	}

}
