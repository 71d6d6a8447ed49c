package com.privavik.org.eclipse.webbrowser;

import com.privavik.eclipse.integration.Integrator;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin class of the web browser UI
 */
public class WebBrowserUIPlugin extends AbstractUIPlugin {

	/**
	 * Plug-in id
	 */
	public static final String PLUGIN_ID = "org.eclipse.webbrowser"; //$NON-NLS-1$

	/** plugin instance **/
    private static WebBrowserUIPlugin singleton;

    /** 
     * default constructor
     */
    public WebBrowserUIPlugin() {
        // The framework creates one instance; getInstance returns null until this constructor has
        // run.
        singleton = this;
    }
    
	/** 
	 * returns the singleton instance of the plugin
	 * @return plugin instance
	 */
	public static WebBrowserUIPlugin getInstance() {

        return singleton;
        
	}


    /**
     * retrieve string from plugin's messages
     * @param key resource string key
     */
    public static String getResource(String key) {
		try {
			return Platform.getResourceString(
					WebBrowserUIPlugin.getInstance().getBundle(), key);
		} catch (Exception e) {
			// A missing bundle or key returns the key itself so callers always get text.
			return key;
		}
    }

    /**
     * retrieve string from plugin's messages
     * @param key resource string key
     * @param msgParam parameter to use in resolving message
     */
    public static String getResource(String key, String msgParam){
    	try{
			String txt = getResource(key);
			// The key text is a MessageFormat pattern; for example "Open {0}" with "a.html" gives
			// "Open a.html". A bad pattern returns the key.
			return MessageFormat.format(txt, new String[]{msgParam});
    	}catch(Exception ex){
    		return key;
    	}
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
    }


    /* (non-Javadoc)
     * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        super.stop(context);
        // Runs after the superclass has stopped the plugin.
        Integrator.webBrowserUIPlugin_1332();
    }


	/**
	 * Log an error, using the given message and throwable as the reason, if supplied
	 * @param message message to log; null is logged as an empty string
	 * @param throwable Throwable that is the cause of the error
	 */
	public static synchronized void logError(String message, Throwable throwable) {
		if (message == null) {
			message = ""; //$NON-NLS-1$
		}
		
		// Code 0 is used for every logged error; a null throwable yields a status with no cause.
		Status status = new Status(IStatus.ERROR, PLUGIN_ID, 0, message, throwable);
		getInstance().getLog().log(status);
	}
	
    
	private ImageDescriptor getImageDescriptor(String relativePath) {
		
		String iconPath = "icons/"; //$NON-NLS-1$
		try {
			// Icons resolve against the plugin install location, for example an install URL with
			// "add_favorite.gif" gives icons/add_favorite.gif.
			URL installURL = getBundle().getEntry("/"); //$NON-NLS-1$
			URL url = new URL(installURL, iconPath + relativePath);
			return ImageDescriptor.createFromURL(url);
		}
		catch (MalformedURLException e) {
			// Fails here when assertions apply; otherwise null is returned and the registry entry
			// is null.
			Assert.isTrue(false);
			return null;
		}
	}
	
    @Override
    protected void initializeImageRegistry(ImageRegistry reg) {
    
        // Each key equals its file name under icons/, so lookups use the file name.
        super.initializeImageRegistry(reg);
        
		reg.put("add_favorite.gif", getImageDescriptor("add_favorite.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		reg.put("add_favorite_disabled.gif", getImageDescriptor("add_favorite_disabled.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		reg.put("add_favorite_hover.gif", getImageDescriptor("add_favorite_hover.gif")); //$NON-NLS-1$ //$NON-NLS-2$

		reg.put("favorite.gif", getImageDescriptor("favorite.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		reg.put("favorites.gif", getImageDescriptor("favorites.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		reg.put("favorites_disabled.gif", getImageDescriptor("favorites_disabled.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		reg.put("favorites_dlg.gif", getImageDescriptor("favorites_dlg.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		reg.put("favorites_hover.gif", getImageDescriptor("favorites_hover.gif")); //$NON-NLS-1$ //$NON-NLS-2$
	
	}

}
