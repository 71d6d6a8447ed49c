/*
 * Tests the plugin editor's cut, copy and paste actions on the location bar, the absence of those
 * actions when there is no location bar, and the busy indicator's animation. Every test chooses
 * the internal browser first and closes all editors afterwards.
 */
package com.privavik.org.eclipse.webbrowser;

import static com.privavik.org.eclipse.webbrowser.TestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.Arrays;

import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The plug-in's editor: its text actions and its busy indicator. */
public class BrowserEditorTest {

	@Before
	public void chooseInternalBrowser() {
		TestSupport.chooseInternalBrowser();
	}

	@After
	public void closeEditors() {
		page().closeAllEditors(false);
	}

	@Test
	public void cutCopyPasteActOnLocationBar() throws Exception {
		MEWebBrowserEditor editor = TestSupport.openEditor(TestSupport.htmlFile("text"));
		MEBrowserViewer viewer = TestSupport.viewer(editor);
		Combo location = viewer.combo;
		location.setText("abcdef");

		// Point(1, 4) selects characters 1 to 3 of abcdef, so copy puts bcd on the viewer's
		// clipboard and leaves the text unchanged.
		location.setSelection(new Point(1, 4));
		editor.copyAction.run();
		assertEquals("bcd", viewer.clipboard.getContents(TextTransfer.getInstance()));
		assertEquals("abcdef", location.getText());

		// Selecting the a and cutting it puts a on the clipboard and leaves bcdef.
		location.setSelection(new Point(0, 1));
		editor.cutAction.run();
		assertEquals("a", viewer.clipboard.getContents(TextTransfer.getInstance()));
		assertEquals("bcdef", location.getText());

		// An empty selection at 5 is the caret after bcdef, so pasting appends a.
		location.setSelection(new Point(5, 5));
		editor.pasteAction.run();
		assertEquals("bcdefa", location.getText());
	}

	@Test
	public void noTextActionsWithoutLocationBar() throws Exception {
		// Style 0 asks for no location bar, so the viewer has no combo and the editor creates none
		// of the text actions.
		PlatformUI.getWorkbench().getBrowserSupport().createBrowser(0, MEWebBrowserEditor.ID, null, null)
				.openURL(new URL(TestSupport.htmlFile("bare")));
		MEWebBrowserEditor editor = (MEWebBrowserEditor) page().getActiveEditor();
		assertNull(TestSupport.viewer(editor).combo);
		assertNull(editor.cutAction);
		assertNull(editor.copyAction);
		assertNull(editor.pasteAction);
	}

	@Test
	public void busyIndicatorAnimatesPluginFramesWhileLoading() throws Exception {
		MEWebBrowserEditor editor = TestSupport.openEditor(null);
		Control[] bar = TestSupport.bar(TestSupport.viewer(editor)).getChildren();
		// Exactly one busy indicator must be left in the bar, the plugin's one in place of the
		// inherited one, and it is the bar's last child.
		assertEquals(1, Arrays.stream(bar).filter(c -> c.getClass().getName().endsWith("BusyIndicator")).count());
		MEBusyIndicator busy = (MEBusyIndicator) bar[bar.length - 1];
		Image[] frames = ImageResource.getBusyImages();
		// At rest the indicator shows the first of the plugin's frames.
		assertSame(frames[0], busy.getImage());

		// a page whose script holds its loading for two seconds
		editor.getWebBrowser().setUrl(TestSupport.htmlFile("slow", "var end = Date.now() + 2000; while (Date.now() < end) {}"));
		// The script keeps the page loading for two seconds, long enough to see a later frame;
		// once loading ends, the indicator returns to frame 0.
		TestSupport.waitFor(() -> busy.getImage() != frames[0]);
		assertTrue(Arrays.asList(frames).contains(busy.getImage()));
		TestSupport.waitFor(() -> busy.getImage() == frames[0]);
	}
}
