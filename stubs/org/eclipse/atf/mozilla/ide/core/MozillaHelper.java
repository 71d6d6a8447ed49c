/*
 * Stand-in for the ATF Mozilla helper, which no registry serves. It keeps only the member this
 * plugin calls: pointing SWT at a XULRunner that an installed bundle contributes.
 */
package org.eclipse.atf.mozilla.ide.core;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class MozillaHelper {

	public static final String XULRUNNER_PATH = "org.eclipse.swt.browser.XULRunnerPath"; //$NON-NLS-1$

	public static final String XULRUNNER_BUNDLE = "org.mozilla.xulrunner"; //$NON-NLS-1$

	/**
	 * When no XULRunner path is set and a bundle contributes a XULRunner, points SWT at that
	 * bundle's folder; otherwise changes nothing.
	 */
	public static void definedContributedXulRunner() {
		if (System.getProperty(XULRUNNER_PATH) != null) {
			return;
		}
		Bundle bundle = Platform.getBundle(XULRUNNER_BUNDLE);
		if (bundle == null) {
			return;
		}
		try {
			File folder = FileLocator.getBundleFile(bundle);
			if (folder.isDirectory()) {
				System.setProperty(XULRUNNER_PATH, folder.getAbsolutePath());
			}
		} catch (IOException e) {
			// no usable location: leave the property unset
		}
	}
}
