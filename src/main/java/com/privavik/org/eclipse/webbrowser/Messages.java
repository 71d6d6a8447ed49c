package com.privavik.org.eclipse.webbrowser;

import org.eclipse.osgi.util.NLS;

/**
 * Fields are filled by reflection from the bundle, so each field name must match a key in the
 * messages file.
 */
public class Messages extends NLS {
	/**
	 * Base name of the properties bundle; renaming it without moving the file leaves every field
	 * below unset.
	 */
	private static final String BUNDLE_NAME = "com.privavik.org.eclipse.webbrowser.messages";//$NON-NLS-1$

	/** error while copying jars & locating browsers **/
	public static String BrowserSearcher_message_invocation_exception;

	/** interrupted while trying to locate browsers **/
	public static String BrowserSearcher_message_interrupted_exception;

	/** error loading default browsers **/
	public static String WebBrowserUtil_message_error_load_deafult_browsers;

	/** error loading saved browsers **/
	public static String BrowserManager_message_cannot_load_browsers;
	
	/** error saving all browsers **/
	public static String BrowserManager_message_cannot_save_browsers;
	
	/** loading browser from older release **/
	public static String BrowserManager_message_loading_browsers;
	
	/** error sending command to busy indicator... **/
	public static String BusyIndicator_busy_error;

	/** unable to delete resource **/
	public static String WebBrowserEditor_error_resource_deletion;

	/** unable to configure external browser...**/
	public static String ExternalWebBrowser_message_could_not_launch_external_browser;
	
	/** Add to Favorites label **/
	public static String AddToFavoritesAction_action_name;
	
	/** Add to Favorites tooltip **/
	public static String AddToFavoritesAction_action_tooltip;
	
	/** View label */
	public static String viewWebBrowserTitle;
	
	/** Navigate Back action tooltip */
	public static String actionWebBrowserBack;
	
	/** Navigate Forward action tooltip */
	public static String actionWebBrowserForward;
	
	/** Stop navigation action tooltip */
	public static String actionWebBrowserStop;
	
	/** Reload page action tooltip */
	public static String actionWebBrowserRefresh;
	
	/** Navigate to location action tooltip */
	public static String actionWebBrowserGo;
	
	/**
	 * No description given; the value comes from the bundle key of the same name.
	 */
	public static String WebBrowserUtil_message_favorite;
	
	/** Favorites manager title */
	public static String FavoritesManagerDialog_dialog_title_manage_favorites;

	/** Favorites manager description */
	public static String FavoritesManagerDialog_dialog_description_manage;
	
	/** Favorites manager column header */
	public static String FavoritesManagerDialog_column_name;

	/** Favorites manager column header */
	public static String FavoritesManagerDialog_column_location;

	/** Favorites manager button label */
	public static String FavoritesManagerDialog_button_label_edit;

	/** Favorites manager button label */
	public static String FavoritesManagerDialog_button_label_remove;

	/** Favorites manager button label */
	public static String FavoritesManagerDialog_button_label_sethome;

	/** Favorites manager button label */
	public static String FavoritesManagerDialog_button_label_moveup;

	/** Favorites manager button label */
	public static String FavoritesManagerDialog_button_label_movedown;

	/** Favorites manager title */
	public static String FavoritesManagerDialog_dialog_title;

	/** Edit favorite title */
	public static String EditFavoriteDialog_dialog_title;

	/** Edit favorite description */
	public static String EditFavoriteDialog_dialog_description;

	/** Edit favorite name label */
	public static String EditFavoriteDialog_url_name;

	/** Edit favorite location label */
	public static String EditFavoriteDialog_url_location;

	/** Edit favorite error message */
	public static String EditFavoriteDialog_error_message;

	/** Open Web Browser error message **/
	public static String OpenWithBrowserActionDelegate_message_error_opening_browser;
	
	/** Error retrieving file to open in browser **/
	public static String WebBrowserEditor_error_getting_url_to_file;
	
	// Javascript debugger browser control
	/** Tooltip for button to launch debugger for javascript **/
	public static String MEBrowserViewer_tooltip_debug_as_js;
	
	/** Error launching internal web browser **/
	public static String errorCouldNotLaunchInternalWebBrowser;
	
	/** Internal browser not operational; must rebuild **/
	public static String WebBrowserUtil_message_internal_browser_not_operational;
	
	/** URL Location map label **/
	public static String WebBrowserUtil_message_url_map;
	
	/** Name of the favorites dropdown action */
	public static String WebFavoritesDropdownAction_action_name;
	
	/** Tooltip for the favorites dropdown action */
	public static String WebFavoritesDropdownAction_action_tooltip;
	
	/** Manage favorites action name */
	public static String WebFavoritesDropdownAction_action_manage_name;
	
	/** Manage favorites action tooltip */
	public static String WebFavoritesDropdownAction_action_manage_tooltip;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Only static fields are used, so no instance is ever created.
	 */
	private Messages() {
	}
}
