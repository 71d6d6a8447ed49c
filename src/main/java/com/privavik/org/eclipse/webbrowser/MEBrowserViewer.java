package com.privavik.org.eclipse.webbrowser;

import com.privavik.org.eclipse.browser.favorites.WebFavoritesDropdownAction;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.internal.browser.BrowserViewer;

/**
 * Browser viewer that shows this plugin's busy indicator and, with a button bar, the favorites
 * drop-down.
 */
public class MEBrowserViewer extends BrowserViewer {

	/**
	 * @param parent the parent composite
	 * @param style LOCATION_BAR and BUTTON_BAR bits
	 */
	public MEBrowserViewer(Composite parent, int style) {
		super(parent, style);
		if (busy != null) {
			// The bar lays out its last child as the busy indicator, so the new one is created
			// after the inherited one is gone.
			Composite bar = busy.getParent();
			busy.dispose();
			busy = new MEBusyIndicator(bar, SWT.NONE);
			// End alignment keeps the indicator at the right edge of the bar.
			busy.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		}
		if (showToolbar) {
			// Index -1 appends the drop-down after the inherited buttons on the tool bar holding
			// back, so it is always the last item.
			new ActionContributionItem(new WebFavoritesDropdownAction(this, SWT.NONE)).fill(back.getParent(), -1);
		}
	}

	/**
	 * Navigate to the home page set in the favorites manager, else to the blank page.
	 */
	@Override
	public void home() {
		// An unset key reads as the empty string, so empty means no home page was chosen.
		String home = WebBrowserUIPlugin.getInstance().getPreferenceStore().getString("browser.home"); //$NON-NLS-1$
		if (home.length() > 0) {
			setURL(home);
		} else {
			super.home();
		}
	}
}
