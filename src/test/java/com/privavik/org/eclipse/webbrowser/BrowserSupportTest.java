/*
 * Checks which IWebBrowser the workbench browser support returns for different ids, styles and
 * browser choices. After each test the internal browser is chosen again, because one test switches
 * to the external choice.
 */
package com.privavik.org.eclipse.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.junit.After;
import org.junit.Test;

/** Which browser the workbench's browser support gives. */
public class BrowserSupportTest {

	@After
	public void chooseInternalBrowser() {
		TestSupport.chooseInternalBrowser();
	}

	static IWebBrowser create(int style, String id) throws PartInitException {
		return PlatformUI.getWorkbench().getBrowserSupport().createBrowser(style, id, null, null);
	}

	/** Whether the plug-in's browser comes; Eclipse's external path fails here, with no external browser. */
	static boolean givesPluginBrowser(int style) {
		try {
			// Any result that is not the plugin's instance counts as false, as does a
			// PartInitException.
			return create(style, MEWebBrowserEditor.ID) instanceof MyEclipseInternalBrowserEditorInstance;
		} catch (PartInitException noExternalBrowser) {
			return false;
		}
	}

	@Test
	public void onlyPluginEditorIdGetsPluginBrowser() throws Exception {
		TestSupport.chooseInternalBrowser();
		assertTrue(create(0, MEWebBrowserEditor.ID) instanceof MyEclipseInternalBrowserEditorInstance);
		// Any other id falls back to the workbench's own internal editor instance.
		assertEquals("org.eclipse.ui.internal.browser.InternalBrowserEditorInstance",
				create(0, "some.other.browser").getClass().getName());
		// AS_EXTERNAL must not give the plugin's browser, whether it fails or returns another
		// kind.
		assertFalse(givesPluginBrowser(IWorkbenchBrowserSupport.AS_EXTERNAL));
	}

	@Test
	public void externalChoiceNeverGivesPluginBrowser() {
		// browser-choice 1 selects the external browser, the opposite of the 0 that
		// chooseInternalBrowser writes.
		InstanceScope.INSTANCE.getNode("org.eclipse.ui.browser").putInt("browser-choice", 1);
		assertFalse(givesPluginBrowser(0));
	}
}
