/*
 * Checks how WebFavoritesModel loads and saves favorites as numbered name and url keys in a
 * preference store. tearDown empties the plugin's store after every test.
 */
package com.privavik.org.eclipse.browser.favorites;

import static com.privavik.org.eclipse.browser.favorites.FavoritesTestSupport.prefs;
import static com.privavik.org.eclipse.browser.favorites.FavoritesTestSupport.store;
import static com.privavik.org.eclipse.browser.favorites.FavoritesTestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.PreferenceStore;
import org.junit.After;
import org.junit.Test;
import org.osgi.service.prefs.Preferences;

/** Favorites kept in the plug-in's preferences. */
public class WebFavoritesModelTest {

	@After
	public void tearDown() {
		store();
	}

	@Test
	public void savingShorterListResetsUnusedKeys() {
		WebFavoritesModel model = new WebFavoritesModel(prefs());
		for (int i = 0; i < 5; i++) {
			model.getFavorites().add(new WebLocation("n" + i, "u" + i));
		}
		model.saveFavorites();

		// A new model reloads the five saved favorites; dropping the last two and saving must
		// remove keys 3 and 4 rather than leave them stale.
		model = new WebFavoritesModel(prefs());
		assertEquals(5, model.getFavorites().size());
		model.getFavorites().subList(3, 5).clear();
		model.saveFavorites();

		// the instance preferences of the bundle, which outlive an IDE restart
		Preferences saved = InstanceScope.INSTANCE.getNode("com.privavik.org.eclipse.webbrowser");
		assertEquals("n2", saved.get("2.name", null));
		assertEquals("u2", saved.get("2.url", null));
		assertNull(saved.get("3.name", null));
		assertNull(saved.get("4.url", null));
		// A fresh model must load exactly the three kept favorites.
		assertEquals(3, new WebFavoritesModel(prefs()).getFavorites().size());
	}

	@Test
	public void loadingStopsAtFirstGap() {
		store("a", "file:///a", "b", "file:///b", "c", "file:///c");
		// With the url of entry 1 gone there is a gap, so only entry 0 loads, even though entry 2
		// is complete.
		prefs().setToDefault("1.url");
		assertEquals(1, new WebFavoritesModel(prefs()).getFavorites().size());
	}

	@Test
	public void modelKeepsToTheStoreItIsGiven() {
		PreferenceStore own = new PreferenceStore();
		own.setValue("0.name", "a");
		own.setValue("0.url", "file:///a");
		// The model works on its own PreferenceStore: saving writes 1.url there, and the plugin's
		// store stays empty.
		WebFavoritesModel model = new WebFavoritesModel(own);
		model.getFavorites().add(new WebLocation("b", "file:///b"));
		model.saveFavorites();
		assertEquals("file:///b", own.getString("1.url"));
		assertEquals("", stored());
	}
}
