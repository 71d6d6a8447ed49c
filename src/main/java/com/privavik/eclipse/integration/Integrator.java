package com.privavik.eclipse.integration;

import com.privavik.org.eclipse.webbrowser.ImageResource;

/** hooks that the plugins run at fixed points of their life cycle */
public class Integrator {

	/**
	 * Runs when the web browser UI plugin stops: releases its busy images.
	 */
	public static void webBrowserUIPlugin_1332() {
		// Repeated calls do nothing, because dispose only acts while frames are loaded.
		ImageResource.dispose();
	}
}
