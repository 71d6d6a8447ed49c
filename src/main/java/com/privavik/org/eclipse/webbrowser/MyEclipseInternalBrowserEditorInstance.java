/*
 * Opens pages in the plugin's own editor, MEWebBrowserEditor, rather than in the workbench's
 * default browser editor. openURL builds an editor input from the URL, the style bits and this
 * browser's id, opens the editor in the active page and hands the opened part to hookPart. close
 * acts only on that held part, so before a part is held it reports false.
 */
package com.privavik.org.eclipse.webbrowser;

import java.net.URL;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.browser.InternalBrowserInstance;
import org.eclipse.ui.internal.browser.WebBrowserEditorInput;

/**
 * A browser that shows its pages in this plugin's editor, MEWebBrowserEditor.
 */
public class MyEclipseInternalBrowserEditorInstance extends InternalBrowserInstance {

	public MyEclipseInternalBrowserEditorInstance(String id, int style, String name, String tooltip) {
		super(id, style, name, tooltip);
	}

	/**
	 * Opens the URL in MEWebBrowserEditor in the active page.
	 */
	@Override
	public void openURL(URL url) throws PartInitException {
		WebBrowserEditorInput input = new WebBrowserEditorInput(url, style, getId());
		input.setName(name);
		input.setToolTipText(tooltip);

		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// A missing active window and a window without an active page both lead to the same
		// PartInitException below.
		IWorkbenchPage page = (window == null) ? null : window.getActivePage();
		if (page == null) {
			throw new PartInitException(Messages.errorCouldNotLaunchInternalWebBrowser);
		}
		// The part that openEditor returns is passed to hookPart together with its page.
		hookPart(page, page.openEditor(input, MEWebBrowserEditor.ID));
	}

	/**
	 * Closes the editor.
	 */
	@Override
	public boolean close() {
		// The null check runs first, so the cast is reached only when a part is held; with no part
		// the result is false.
		return part != null && ((MEWebBrowserEditor) part).close();
	}
}
