package com.privavik.org.eclipse.browser.favorites;

import java.util.Arrays;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import com.privavik.org.eclipse.webbrowser.MEWebBrowserEditor;
import com.privavik.org.eclipse.webbrowser.TestSupport;
import com.privavik.org.eclipse.webbrowser.WebBrowserUIPlugin;

/** What the favorites tests share: the stored favorites and the viewer's drop-down. */
public class FavoritesTestSupport {

	public static IPreferenceStore prefs() {
		return WebBrowserUIPlugin.getInstance().getPreferenceStore();
	}

	/** Stores the favorites as name/url pairs under the keys the model reads; removes the rest. */
	public static void store(String... namesAndUrls) {
		// Only slots 0 to 19 are reset, so a test must store no more than 20 favorites.
		for (int i = 0; i < 20; i++) {
			prefs().setToDefault(i + ".name");
			prefs().setToDefault(i + ".url");
		}
		// A trailing name without a URL is ignored.
		for (int i = 0; i < namesAndUrls.length / 2; i++) {
			prefs().setValue(i + ".name", namesAndUrls[2 * i]);
			prefs().setValue(i + ".url", namesAndUrls[2 * i + 1]);
		}
	}

	/** The favorites as stored: name/url pairs up to the first gap. */
	public static String stored() {
		StringBuilder result = new StringBuilder();
		// Reading stops at the first index with no name, as the model's loading does.
		for (int i = 0; prefs().contains(i + ".name"); i++) {
			result.append(prefs().getString(i + ".name")).append('=').append(prefs().getString(i + ".url")).append(';');
		}
		return result.toString();
	}

	/** The favorites drop-down at the end of the editor's navigation bar. */
	public static ToolItem dropDown(MEWebBrowserEditor editor) {
		ToolItem[] items = TestSupport.navigation(TestSupport.viewer(editor)).getItems();
		// The drop-down is last because MEBrowserViewer appends it after the inherited buttons.
		return items[items.length - 1];
	}

	/** The menu that the drop-down's arrow shows. */
	public static Menu menu(MEWebBrowserEditor editor) {
		ToolItem item = dropDown(editor);
		ToolBar toolBar = item.getParent();
		// The tool item's data is the contribution item that filled it, and its action builds the
		// menu for this tool bar.
		return ((WebFavoritesDropdownAction) ((ActionContributionItem) item.getData()).getAction()).getMenu(toolBar);
	}

	/** All controls of the given type under the control, in order. */
	@SuppressWarnings("unchecked")
	public static <T extends Control> T[] find(Control control, Class<T> type, T[] found) {
		if (type.isInstance(control)) {
			// The array grows by one for each match. Arrays.copyOf keeps the element type of the
			// array passed in.
			found = Arrays.copyOf(found, found.length + 1);
			found[found.length - 1] = (T) control;
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				// The search is depth first with each parent before its children, so the order
				// follows the widget tree.
				found = find(child, type, found);
			}
		}
		return found;
	}
}
