package com.privavik.org.eclipse.browser.favorites;

/**
 * A web favorite: a name and the URL it stands for.
 */
public class WebLocation {
    
    /** the name shown for this favorite */
    private String name;
    
    /** the location of this favorite */
    private String url;

    /**
     * Construct the new favorite.
     * 
     * @param name the name shown for this favorite
     * @param url the location of this favorite
     */
    public WebLocation(String name, String url) {
        // Neither argument is checked, so a favorite may have a null name or URL, as the edit
        // dialog test builds one.
        this.name = name;
        this.url = url;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        // No check is made here, so the name may be set to null or empty.
        this.name = name;
    }

    /**
     * @return Returns the url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url The url to set.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
