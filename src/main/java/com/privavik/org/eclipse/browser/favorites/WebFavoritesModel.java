package com.privavik.org.eclipse.browser.favorites;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Create a model to maintain the list of web favorites.  This model
 * loads the list of favorites from preferences and writes it back
 * when saved.
 */
public class WebFavoritesModel {
    
    /** the preference store we use for maintaining the favorites */
    private IPreferenceStore prefs;
    
    /** List of web favorites */
    private List favorites;
    
    /** the local copy of the number of saved favorites */
    private int favoritesCount;

    /**
     * Construct the new List of web favorites.
     */
    public WebFavoritesModel(IPreferenceStore prefStore) {
        this.prefs = prefStore;
        loadFavorites();   
    }
    
    /**
     * @return Returns the favorites.
     */
    public List getFavorites() {
        return favorites;
    }
    
    /**
     * Save URL and name pairs to the persistence store
     */
    public void saveFavorites() {
        int newCount = favorites.size();
        // Each favorite is stored under keys "<index>.name" and "<index>.url", starting at 0 in
        // list order.
        for(int i = 0; i < newCount; i++) {
            WebLocation cur = (WebLocation)favorites.get(i);
            prefs.setValue(i + ".name", cur.getName()); //$NON-NLS-1$
            prefs.setValue(i + ".url", cur.getUrl()); //$NON-NLS-1$
        }
        
        // Keys left over from a longer list are reset to their defaults; otherwise loading would
        // read the removed entries back. Going from 5 saved entries to 3 resets indexes 3 and 4.
        if (newCount < favoritesCount) {
            for(int i = newCount; i < favoritesCount; i++) {
                prefs.setToDefault(i + ".name"); //$NON-NLS-1$
                prefs.setToDefault(i + ".url"); //$NON-NLS-1$
            }
        }
        
        favoritesCount = newCount;
    }
    
    /**
     * Load the name and URL information from the persistence store.
     */
    private void loadFavorites() {
        favorites = new ArrayList(100);
        int i = 0;
        while (true) {
            String name = prefs.getString(i + ".name"); //$NON-NLS-1$
            String url = prefs.getString(i + ".url"); //$NON-NLS-1$
            // Loading stops at the first index whose name or URL is missing or empty, so stored
            // entries must be numbered without gaps.
            if (name == null || url == null || 
                name.length() <= 0 || url.length() <= 0) 
            {
                break;
            }
            
            favorites.add(new WebLocation(name, url));
            i++;
        }
        // The number of entries read is kept so saveFavorites knows which old keys to reset.
        favoritesCount = i;
    }
}
