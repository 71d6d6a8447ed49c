/*
 * Drives the favorites drop-down in the editor's button bar through its menu and checks what it
 * offers and what its items do. Every test starts with the internal browser chosen and an empty
 * favorites store. tearDown closes all editors and empties the store again, so no test sees
 * another's favorites. In the menu, Add to Favorites and Manage Favorites come first and the
 * favorites start at index 3.
 */
package com.privavik.org.eclipse.browser.favorites;

import static com.privavik.org.eclipse.browser.favorites.FavoritesTestSupport.menu;
import static com.privavik.org.eclipse.browser.favorites.FavoritesTestSupport.store;
import static com.privavik.org.eclipse.browser.favorites.FavoritesTestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.MenuItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.privavik.org.eclipse.webbrowser.MEWebBrowserEditor;
import com.privavik.org.eclipse.webbrowser.Messages;
import com.privavik.org.eclipse.webbrowser.TestSupport;

/** The favorites drop-down in the editor's button bar, and Add to Favorites. */
public class FavoritesDropdownTest {

	@Before
	public void setUp() {
		TestSupport.chooseInternalBrowser();
		store();
	}

	@After
	public void tearDown() {
		TestSupport.page().closeAllEditors(false);
		store();
	}

	@Test
	public void addNeedsPageAndManageNeedsFavorites() throws Exception {
		MenuItem[] items = menu(TestSupport.openEditor(null)).getItems();
		// With no favorites and no page loaded, only the two fixed items exist and both are
		// disabled.
		assertEquals(2, items.length);
		assertEquals(Messages.AddToFavoritesAction_action_name, items[0].getText());
		assertFalse(items[0].getEnabled());
		assertEquals(Messages.WebFavoritesDropdownAction_action_manage_name, items[1].getText());
		assertFalse(items[1].getEnabled());

		// Once a page has loaded, Add is enabled; waiting for the title makes sure the load has
		// finished before the check.
		MEWebBrowserEditor editor = TestSupport.openEditor(TestSupport.htmlFile("page"));
		TestSupport.waitForTitle(editor, "page");
		assertTrue(menu(editor).getItems()[0].getEnabled());
	}

	@Test
	public void listsFirstTenFavoritesAndPickingOneLoadsIt() throws Exception {
		String picked = TestSupport.htmlFile("picked");
		// Twelve name/url pairs fill 24 slots, and only the tenth favorite (i == 9) points at a
		// real page.
		String[] favorites = new String[24];
		for (int i = 0; i < 12; i++) {
			favorites[2 * i] = "fav" + i;
			favorites[2 * i + 1] = (i == 9) ? picked : "file:///nowhere" + i;
		}
		store(favorites);
		MEWebBrowserEditor editor = TestSupport.openEditor(TestSupport.htmlFile("start"));

		MenuItem[] items = menu(editor).getItems();
		assertTrue(items[1].getEnabled());
		// 13 items: the two actions, one more item at index 2, then only ten of the twelve
		// favorites, fav0 to fav9.
		assertEquals(13, items.length);
		for (int i = 0; i < 10; i++) {
			assertEquals("fav" + i, items[3 + i].getText());
		}
		// items[12] is fav9 (3 + 9), whose URL is the picked page, so its title proves that
		// choosing it loaded it.
		TestSupport.press(items[12]);
		TestSupport.waitForTitle(editor, "picked");
	}

	@Test
	public void pressingButtonOpensManager() throws Exception {
		boolean[] opened = new boolean[1];
		// The answer only records that the manager appeared; answer closes the shell afterwards.
		TestSupport.answer(FavoritesManagerDialog.class, shell -> opened[0] = true);
		TestSupport.press(FavoritesTestSupport.dropDown(TestSupport.openEditor(TestSupport.htmlFile("button"))));
		assertTrue(opened[0]);
	}

	@Test
	public void addToFavoritesPutsPageFirstOnOkOnly() throws Exception {
		store("old", "file:///old");
		String url = TestSupport.htmlFile("added");
		MEWebBrowserEditor editor = TestSupport.openEditor(url);
		TestSupport.waitForTitle(editor, "added");

		// Cancel must leave the stored list as it was.
		TestSupport.answer(FavoritesManagerDialog.class, shell -> TestSupport.press(TestSupport.button(shell, IDialogConstants.CANCEL_LABEL)));
		TestSupport.press(menu(editor).getItems()[0]);
		assertEquals("old=file:///old;", stored());

		TestSupport.answer(FavoritesManagerDialog.class, shell -> TestSupport.press(TestSupport.button(shell, IDialogConstants.OK_LABEL)));
		TestSupport.press(menu(editor).getItems()[0]);
		// OK stores the page with its URL as both name and location, ahead of the older favorite.
		assertEquals(url + "=" + url + ";old=file:///old;", stored());
	}
}
