/*
 * Checks that the editor registry offers the plugin's launcher for an HTML file, and that opening
 * the file through MyEclipseBrowserLauncher shows it in MEWebBrowserEditor. Editors are closed
 * after the test.
 */
package com.privavik.org.eclipse.webbrowser;

import static com.privavik.org.eclipse.webbrowser.TestSupport.page;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URI;
import java.util.Arrays;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Test;

/** Open With on an HTML file: the plug-in's editor launcher. */
public class BrowserLauncherTest {

	@After
	public void closeEditors() {
		page().closeAllEditors(false);
	}

	@Test
	public void launcherIsOfferedAndShowsFileInPluginEditor() throws Exception {
		TestSupport.chooseInternalBrowser();
		File file = new File(new URI(TestSupport.htmlFile("launched")));
		assertTrue(Arrays.stream(PlatformUI.getWorkbench().getEditorRegistry().getEditors(file.getName()))
				.anyMatch(editor -> "com.privavik.ui.browser.launcher".equals(editor.getId())));

		new MyEclipseBrowserLauncher().open(IPath.fromFile(file));

		// The title shows that the launched file's page has loaded in the active editor.
		TestSupport.waitForTitle((MEWebBrowserEditor) page().getActiveEditor(), "launched");
	}
}
