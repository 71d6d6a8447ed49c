package com.privavik.eclipse.core.util;

import org.eclipse.core.runtime.Platform;

/** general utility methods */
public class Util {

	/**
	 * @return true when the IDE runs on Linux
	 */
	public static boolean isLinuxPlatform() {
		// The constant comes first, as in isMacPlatform, so a null OS string gives false.
		return Platform.OS_LINUX.equals(Platform.getOS());
	}
}
