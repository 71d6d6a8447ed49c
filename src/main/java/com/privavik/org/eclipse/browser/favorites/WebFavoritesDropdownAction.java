package com.privavik.org.eclipse.browser.favorites;

import com.privavik.org.eclipse.webbrowser.MEBrowserViewer;
import com.privavik.org.eclipse.webbrowser.Messages;
import com.privavik.org.eclipse.webbrowser.WebBrowserUIPlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/** Action to create the favorites related actions and manage the display menu. */
public class WebFavoritesDropdownAction extends Action implements IMenuCreator {
    
    /** constant to indicate the maximum number of results to display 
     *  in the dropdown */
    public static final int RESULTS_IN_DROP_DOWN = 10;            

    /** the current menu for the dropdown action */
    private Menu menu;
    
    /** the associated web view */
    private MEBrowserViewer webView;
    
    /** the current preference store */
    private IPreferenceStore prefs;
    
    /**
     * Construct the new action given the supplied web view and style.
     *  
     * @param webView the web view to associate with this action
     * @param style the style
     */
    public WebFavoritesDropdownAction(MEBrowserViewer webView, int style) {
        this.webView = webView;
        prefs = WebBrowserUIPlugin.getInstance().getPreferenceStore();
        setText(Messages.WebFavoritesDropdownAction_action_name);
        setToolTipText(Messages.WebFavoritesDropdownAction_action_tooltip);
        ImageRegistry reg = WebBrowserUIPlugin.getInstance().getImageRegistry();
        setImageDescriptor(reg.getDescriptor("add_favorite.gif")); //$NON-NLS-1$
        // Registering itself as menu creator turns this action into a drop-down; the menu comes
        // from getMenu.
        setMenuCreator(this);
    }
    
    /** {@inheritDoc} */
    public void dispose() {
        if (menu != null) {
            menu.dispose();
        }
        
        menu = null;
    }

    /** {@inheritDoc} */
    public Menu getMenu(Menu parent) {
        // Only the control form of the drop-down is built; as a sub-menu this action has no menu.
        return null;
    }

    /** {@inheritDoc} */
    public Menu getMenu(Control parent) {
        // The menu is rebuilt from preferences every time, so it shows the last saved favorites;
        // the old menu is disposed first to release its widgets.
        if (menu != null)  {
            menu.dispose();
        }
        
        List favorites = new WebFavoritesModel(prefs).getFavorites();
        menu = new Menu(parent);
        
        Action addAction = new AddToFavoritesAction();
        String location = webView.getBrowser().getUrl();
        addActionToMenu(menu, addAction);
        // Adding needs a current page, so it is disabled when the browser has no URL; SWT reports
        // about:blank for a browser that shows no page.
        addAction.setEnabled(location != null && location.length() > 0 && !"about:blank".equals(location)); //$NON-NLS-1$
        
        Action manageAction = new ManageFavoritesAction();
        addActionToMenu(menu, manageAction);
        manageAction.setEnabled(favorites.size() > 0);

        // if we have some favorites, add them to the menu
        if (favorites.size() > 0) {
            new MenuItem(menu, SWT.SEPARATOR);
            Iterator it = favorites.iterator();
            // At most RESULTS_IN_DROP_DOWN entries are listed, in saved order: with 15 favorites
            // only the first 10 appear.
            for (int max = RESULTS_IN_DROP_DOWN; it.hasNext() && max-- > 0; ) {
                WebLocation cur = (WebLocation) it.next();
                addActionToMenu(menu, new OpenToAction(cur.getName(),cur.getUrl()));
            }
        }
        
        return menu;
    }
    
    /**
     * Add the specified action to the menu.
     * @param parent
     * @param action
     */
    protected void addActionToMenu(Menu parent, Action action) {
        ActionContributionItem item = new ActionContributionItem(action); 
        // An index of -1 appends the item after those already in the menu.
        item.fill(parent, -1);
    }

    public void run() {
        WebFavoritesModel favModel = new WebFavoritesModel(prefs);
        // The model is local to this call, so closing the dialog with Cancel drops every change it
        // made.
        FavoritesManagerDialog dialog = 
            new FavoritesManagerDialog(webView.getShell(), favModel);
        if (dialog.open() == IDialogConstants.OK_ID) {
            favModel.saveFavorites();
        }
    }
    
    class ManageFavoritesAction extends Action {
        ManageFavoritesAction() {  
            setText(Messages.WebFavoritesDropdownAction_action_manage_name);
            setToolTipText(Messages.WebFavoritesDropdownAction_action_manage_tooltip);
            ImageRegistry reg = WebBrowserUIPlugin.getInstance().getImageRegistry();
            setImageDescriptor(reg.getDescriptor("add_favorite.gif")); //$NON-NLS-1$
            setDisabledImageDescriptor(reg.getDescriptor("add_favorite_disabled.gif")); //$NON-NLS-1$
            setHoverImageDescriptor(reg.getDescriptor("add_favorite_hover.gif")); //$NON-NLS-1$
        }

        public void run() {
            WebFavoritesModel favModel = new WebFavoritesModel(prefs);
            FavoritesManagerDialog dialog = 
                new FavoritesManagerDialog(webView.getShell(), favModel);
            if (dialog.open() == IDialogConstants.OK_ID) {
                favModel.saveFavorites();
            }
        }
    }
    
    class AddToFavoritesAction extends Action {
        public AddToFavoritesAction() {
            setText(Messages.AddToFavoritesAction_action_name);
            setToolTipText(Messages.AddToFavoritesAction_action_tooltip);
            ImageRegistry reg = WebBrowserUIPlugin.getInstance().getImageRegistry();            
            setImageDescriptor(reg.getDescriptor("add_favorite.gif")); //$NON-NLS-1$
            setDisabledImageDescriptor(reg.getDescriptor("add_favorite_disabled.gif")); //$NON-NLS-1$
            setHoverImageDescriptor(reg.getDescriptor("add_favorite_hover.gif")); //$NON-NLS-1$
        }

        public void run() {
            WebFavoritesModel favModel = new WebFavoritesModel(prefs);
            String url = webView.getBrowser().getUrl();
            // The current URL is used as both name and location and goes to the top of the list.
            // It is saved only if the manager dialog is closed with OK.
            favModel.getFavorites().add(0,new WebLocation(url, url));
            
            FavoritesManagerDialog dialog = 
                new FavoritesManagerDialog(webView.getShell(), favModel);
            if (dialog.open() == IDialogConstants.OK_ID) {
                favModel.saveFavorites();
            }
        }
    }
    class OpenToAction extends Action {
    	private String name;
    	private String url;
    	
    	OpenToAction( String name, String url ) {
    		this.name = name;
    		this.url = url;
    		setText( this.name );
    		setToolTipText( this.url );
    		setImageDescriptor(WebBrowserUIPlugin.getInstance().getImageRegistry().getDescriptor( "favorite.gif" )); //$NON-NLS-1$
    	}
    	
    	public void run() {
    		// Opens the favorite in the browser this action belongs to.
    		webView.getBrowser().setUrl( this.url );
    	}
    }
}
