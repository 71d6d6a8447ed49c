package com.privavik.org.eclipse.webbrowser;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Images shared by the widgets of this plugin; they are created on first use and released by
 * dispose when the plugin stops.
 */
public class ImageResource {

	/** number of frames of the busy animation, as many as BusyIndicator shows */
	private static final int BUSY_FRAMES = 13;

	/** the busy animation frames, or null when not loaded */
	private static Image[] busyImages;

	/**
	 * @return the busy animation frames read from icons/busy/1.gif to icons/busy/13.gif
	 */
	public static synchronized Image[] getBusyImages() {
		// Frames are made once and shared by every caller until dispose. Being synchronized keeps
		// two threads from creating two sets.
		if (busyImages == null) {
			busyImages = new Image[BUSY_FRAMES];
			for (int i = 0; i < BUSY_FRAMES; i++) {
				// Frame files are numbered from 1, so index i reads the file (i + 1).gif.
				URL url = WebBrowserUIPlugin.getInstance().getBundle().getEntry("icons/busy/" + (i + 1) + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
				busyImages[i] = ImageDescriptor.createFromURL(url).createImage();
			}
		}
		return busyImages;
	}

	/**
	 * Releases the busy animation frames.
	 */
	public static synchronized void dispose() {
		if (busyImages != null) {
			for (Image image : busyImages) {
				// After this, no caller may use an array returned earlier, because its images are
				// disposed.
				image.dispose();
			}
			// Null lets the next getBusyImages call load a fresh set.
			busyImages = null;
		}
	}
}
