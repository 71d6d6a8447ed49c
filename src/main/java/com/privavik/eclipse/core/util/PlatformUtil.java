package com.privavik.eclipse.core.util;

import org.eclipse.core.runtime.Platform;

/** utility methods about the platform the IDE runs on */
public class PlatformUtil {

	/**
	 * @return true when the IDE runs on Mac OS X
	 */
	public static boolean isMacPlatform() {
		// The constant comes first, so if getOS returns null this gives false instead of throwing.
		return Platform.OS_MACOSX.equals(Platform.getOS());
	}
}
