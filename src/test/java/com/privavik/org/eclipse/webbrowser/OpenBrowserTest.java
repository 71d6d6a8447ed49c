/*
 * Checks MyEclipseBrowserUtil.openMyEclipseWebBrowser: a local page opens in MEWebBrowserEditor
 * with the same URL, and a string that is not a URL opens nothing. Every test chooses the internal
 * browser first and closes all editors afterwards.
 */
package com.privavik.org.eclipse.webbrowser;

import static com.privavik.org.eclipse.webbrowser.TestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.ui.IEditorPart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Opening a page with the plug-in's one call for other plug-ins. */
public class OpenBrowserTest {

	@Before
	public void chooseInternalBrowser() {
		TestSupport.chooseInternalBrowser();
	}

	@After
	public void closeEditors() {
		page().closeAllEditors(false);
	}

	@Test
	public void opensLocalPageInPluginEditor() throws Exception {
		String url = TestSupport.htmlFile("opened");
		MyEclipseBrowserUtil.openMyEclipseWebBrowser(url);

		IEditorPart editor = page().getActiveEditor();
		assertTrue(editor instanceof MEWebBrowserEditor);
		TestSupport.waitForTitle((MEWebBrowserEditor) editor, "opened");
		// The URL the browser reports must equal the string that was passed in.
		assertEquals(url, ((MEWebBrowserEditor) editor).getWebBrowser().getUrl());
	}

	@Test
	public void malformedUrlOpensNothing() {
		// A string with no scheme cannot become a URL; the call returns without opening any
		// editor.
		MyEclipseBrowserUtil.openMyEclipseWebBrowser("no scheme at all");
		assertEquals(0, page().getEditorReferences().length);
	}
}
