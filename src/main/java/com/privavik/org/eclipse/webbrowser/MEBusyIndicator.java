package com.privavik.org.eclipse.webbrowser;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.internal.browser.BusyIndicator;

/**
 * A busy indicator widget typically used in the corner of the window and which 
 * would commonly be shown when an associated browser widget is busy.  This class
 * extends the Eclipse BusyIndicator and uses this plugin's busy images.
 */
public class MEBusyIndicator extends BusyIndicator {

	/**
	 * Constructor for MEBusyIndicator.
	 * @param theParent
	 * @param theStyle
	 */
	public MEBusyIndicator(Composite theParent, int theStyle) {
		
		super(theParent, theStyle);
		
		// use switching browser images
		images = ImageResource.getBusyImages();
		// Shows the first busy frame until the indicator starts animating; assumes the array
		// returned by ImageResource.getBusyImages() is non-empty, or this throws.
		image = images[0];
	
	}

}
