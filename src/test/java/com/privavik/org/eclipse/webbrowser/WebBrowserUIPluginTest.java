/*
 * Checks the plug-in's lifecycle against the running platform: the bundle is active under its
 * activator with its icons registered, resource strings resolve from the bundle, a null error is
 * logged as an empty ERROR status, and stopping the bundle disposes the busy animation frames. The
 * tests share one live bundle, and the last test stops and restarts it.
 */
package com.privavik.org.eclipse.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * The plug-in's start and stop. Its tests run last (alphabetical order): stopping the bundle
 * disposes its image registry, whose dialog title image the favorites manager keeps.
 */
public class WebBrowserUIPluginTest {

	static final String BUNDLE_ID = "com.privavik.org.eclipse.webbrowser";

	@Test
	public void bundleStartsWithItsActivatorAndIcons() {
		Bundle bundle = Platform.getBundle(BUNDLE_ID);
		assertSame(bundle, WebBrowserUIPlugin.getInstance().getBundle());
		assertEquals(Bundle.ACTIVE, bundle.getState());

		ImageRegistry registry = WebBrowserUIPlugin.getInstance().getImageRegistry();
		for (String icon : new String[] { "add_favorite.gif", "add_favorite_disabled.gif", "add_favorite_hover.gif",
				"favorite.gif", "favorites.gif", "favorites_disabled.gif", "favorites_dlg.gif", "favorites_hover.gif" }) {
			// With false, a missing image file yields null instead of a default image, so
			// assertNotNull catches an absent icon. Each image is disposed to release its handle.
			Image image = registry.getDescriptor(icon).createImage(false);
			assertNotNull(icon, image);
			image.dispose();
		}
	}

	@Test
	public void resourcesComeFromBundleStrings() {
		assertEquals("Web Browser", WebBrowserUIPlugin.getResource("%pluginName"));
		assertEquals("%noSuchKey", WebBrowserUIPlugin.getResource("%noSuchKey"));
		// Text without a leading percent sign is used as a format pattern, so {0} takes the
		// argument.
		assertEquals("Open a.html", WebBrowserUIPlugin.getResource("Open {0}", "a.html"));
	}

	@Test
	public void logErrorWithoutMessageLogsEmptyMessage() {
		List<IStatus> logged = new ArrayList<>();
		ILogListener listener = (status, plugin) -> logged.add(status);
		// The listener is removed in finally, so it does not collect log entries from later tests.
		Platform.addLogListener(listener);
		try {
			WebBrowserUIPlugin.logError(null, null);
		} finally {
			Platform.removeLogListener(listener);
		}
		assertEquals(1, logged.size());
		assertEquals(IStatus.ERROR, logged.get(0).getSeverity());
		assertEquals("", logged.get(0).getMessage());
	}

	@Test
	public void stopDisposesBusyImages() throws Exception {
		TestSupport.page().closeAllEditors(false);
		// The frames are fetched before the stop, so the same Image objects are checked for
		// disposal afterwards.
		Image[] frames = ImageResource.getBusyImages();
		Bundle bundle = Platform.getBundle(BUNDLE_ID);
		bundle.stop();
		try {
			for (Image frame : frames) {
				assertTrue(frame.isDisposed());
			}
		} finally {
			// The bundle restarts even when an assertion fails, leaving it active.
			bundle.start();
		}
	}
}
