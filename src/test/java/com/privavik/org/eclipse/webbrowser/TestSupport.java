package com.privavik.org.eclipse.webbrowser;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

/** What the workbench tests share: local pages, the event loop, editors and dialogs. */
public class TestSupport {

	/** Chooses the internal browser, as Preferences > General > Web Browser does. */
	public static void chooseInternalBrowser() {
		// This writes where the workbench reads the browser choice. Tests that change it set it
		// back.
		InstanceScope.INSTANCE.getNode("org.eclipse.ui.browser").putInt("browser-choice", 0);
	}

	public static IWorkbenchPage page() {
		// This must run on the UI thread, since elsewhere there is no active window and this
		// throws NullPointerException.
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	/** Runs the event loop until the condition holds; fails after 20 seconds. */
	public static void waitFor(BooleanSupplier condition) {
		Display display = Display.getCurrent();
		// The 20000 ms deadline is checked before each event step.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// With no event pending, a 50 ms timer wakes sleep so the condition is checked again
			// without busy waiting.
			if (!display.readAndDispatch()) {
				display.timerExec(50, () -> { });
				display.sleep();
			}
		}
	}

	/** Writes a local page with the given title and returns its file:// URL. */
	public static String htmlFile(String title) throws Exception {
		return htmlFile(title, "");
	}

	/** Writes a local page with the given title and head script and returns its file:// URL. */
	public static String htmlFile(String title, String script) throws Exception {
		// Each call writes a new temporary file, deleted when the JVM exits.
		File file = File.createTempFile("page", ".html");
		file.deleteOnExit();
		Files.writeString(file.toPath(), "<html><head><title>" + title + "</title><script>" + script
				+ "</script></head><body>" + title + "</body></html>");
		return file.toPath().toUri().toString();
	}

	public static String title(MEWebBrowserEditor editor) {
		// Before a document exists the result may be null, which String.valueOf turns into the
		// string "null".
		return String.valueOf(editor.getWebBrowser().evaluate("return document.title;"));
	}

	public static void waitForTitle(MEWebBrowserEditor editor, String title) {
		waitFor(() -> title.equals(title(editor)));
	}

	/** Opens the URL (null: none) in the plug-in's editor through the workbench browser support. */
	public static MEWebBrowserEditor openEditor(String url) throws Exception {
		// The location and navigation bars are requested so the text actions and the favorites
		// drop-down exist.
		PlatformUI.getWorkbench().getBrowserSupport().createBrowser(
				IWorkbenchBrowserSupport.LOCATION_BAR | IWorkbenchBrowserSupport.NAVIGATION_BAR,
				MEWebBrowserEditor.ID, null, null).openURL(url == null ? null : new URL(url));
		// openURL leaves the new editor active, so that editor is returned.
		return (MEWebBrowserEditor) page().getActiveEditor();
	}

	public static MEBrowserViewer viewer(MEWebBrowserEditor editor) {
		return (MEBrowserViewer) editor.getWebBrowser().getParent();
	}

	/** The bar that holds the navigation buttons, the location bar and the busy indicator. */
	public static Composite bar(MEBrowserViewer viewer) {
		return (Composite) viewer.getChildren()[0];
	}

	/** The navigation tool bar: back, forward, stop, refresh, then the favorites drop-down. */
	public static ToolBar navigation(MEBrowserViewer viewer) {
		return (ToolBar) bar(viewer).getChildren()[0];
	}

	/** Answers the next dialog of the given type, once it shows, from the event loop. */
	public static void answer(Class<?> dialogType, Consumer<Shell> answer) {
		Display display = Display.getCurrent();
		Runnable[] poll = new Runnable[1];
		// An open dialog blocks in its own event loop, so timers, which run inside that loop, poll
		// for it.
		poll[0] = () -> {
			for (Shell shell : display.getShells()) {
				// A shell's data holds its JFace dialog, and only a visible one is answered.
				if (dialogType.isInstance(shell.getData()) && shell.isVisible()) {
					try {
						answer.accept(shell);
					} finally {
						if (!shell.isDisposed()) {
							// The shell is closed even when the answer throws, so the blocked open
							// returns and the test goes on.
							shell.close();
						}
					}
					return;
				}
			}
			// Polling repeats every 50 ms until a matching dialog shows, with no timeout.
			display.timerExec(50, poll[0]);
		};
		display.timerExec(50, poll[0]);
	}

	/** The button with the given label, searched under the control. */
	public static Button button(Control control, String label) {
		// The search is depth first and the first match wins. It returns null when no button
		// matches.
		if (control instanceof Button && label.equals(((Button) control).getText())) {
			return (Button) control;
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				Button found = button(child, label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Selects the widget as a user's click does. */
	public static void press(Widget widget) {
		// Only Selection listeners run, with an empty event, and no mouse events are sent.
		widget.notifyListeners(SWT.Selection, new Event());
	}
}
