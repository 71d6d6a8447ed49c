/*
 * A dialog for managing a list of web favorites: it shows them in a two-column table and offers
 * edit, remove, reorder and set-home actions beside it. It works on the very list returned by the
 * model, so edits, removals and reorders change that list at once, and this class never persists
 * them; saving after OK is the caller's job. Set-home is the exception and writes a preference
 * immediately. After every change, enableButtons re-reads the viewer selection to decide which
 * buttons apply. A resize listener keeps the table and its two columns filling the width the
 * button column leaves free.
 */
package com.privavik.org.eclipse.browser.favorites;

import com.privavik.org.eclipse.webbrowser.Messages;
import com.privavik.org.eclipse.webbrowser.WebBrowserUIPlugin;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Create a dialog which allows the user to manipulate the favorites.
 */
public class FavoritesManagerDialog extends TitleAreaDialog {
    
    private static Image favoritesImage;
    
    static {
        // Runs once, when the class is loaded, so the plugin instance and its image registry must
        // already be available.
        ImageRegistry reg = WebBrowserUIPlugin.getInstance().getImageRegistry();
        favoritesImage = reg.get("favorites_dlg.gif");
    }

    /** the list of favorites being updated */
    private List favorites;
    
    /** the viewer that will display the list of favorites */
    private TableViewer favoritesViewer;

    /** the button to edit the selected favorite */
    private Button editButton;
    
    /** the button to remove the selected favorite */
    private Button removeButton;
    
    /** the button to move the selected favorite up one location */
    private Button upButton;
    
    /** the button to move the selected favorite down one location */
    private Button downButton;
    
    /** the button to set the home page to that specified in the favorite */
    private Button setHomeButton;

    /**
     * Construct the new dialog with the supplied parent shell and 
     * favorites model.
     * 
     * @param parentShell the parent shell for this dialog
     * @param model the model holding the favorites manipulated by this dialog
     */
    public FavoritesManagerDialog(Shell parentShell, 
            WebFavoritesModel model) {
        super(parentShell);
        // This keeps a reference to the model's own list, not a copy, which is why every action
        // below edits the model directly.
        this.favorites = model.getFavorites();
    }
    
    protected Control createDialogArea(Composite theParent) {
        getShell().setText(Messages.FavoritesManagerDialog_dialog_title);        
        Composite parentComposite = (Composite)super.createDialogArea(theParent);
        Font font = parentComposite.getFont();
        
        // create the top level 3 column composite for the dialog area
        Composite composite = new Composite(parentComposite, SWT.NONE);
        composite.setFont(font);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 10;
        layout.marginWidth = 10;
        layout.numColumns = 3;
        composite.setLayout(layout);
        
        GridData gd = new GridData();  
        gd.heightHint = 300;
        gd.widthHint = 500;
        composite.setLayoutData(gd);
        
        gd = new GridData();  
        gd.widthHint = 150;

        Label tableLabel = new Label(composite, SWT.NONE);
        tableLabel.setText(Messages.FavoritesManagerDialog_dialog_title);
        gd = new GridData();
        gd.horizontalSpan = 3;
        tableLabel.setLayoutData(gd);
        tableLabel.setFont(font);
        
		// The table spans two of the three grid columns, leaving the third for the button column.
		Table table = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION); 
		gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalSpan = 2;
		table.setLayoutData(gd);	
		table.setFont(font);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);			
		TableLayout tableLayout = new TableLayout();
		table.setLayout(tableLayout);
		
		TableColumn column0 = new TableColumn(table, SWT.NONE);		
		column0.setText(Messages.FavoritesManagerDialog_column_name);
		
		TableColumn column1 = new TableColumn(table, SWT.NONE);
		column1.setText(Messages.FavoritesManagerDialog_column_location);
		
        favoritesViewer = new TableViewer(table);
        favoritesViewer.setLabelProvider(new FavoritesLabelProvider());
        favoritesViewer.setContentProvider(new ListContentProvider());
        // The viewer displays the shared list; after the list is changed in place, refresh() must
        // be called to bring the table up to date.
        favoritesViewer.setInput(favorites);
        favoritesViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent evt) {
                enableButtons();
            }
        });

        // A double-click does the same as the Edit button.
        favoritesViewer.addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent theEvent) {
                editFavorite();
            }
        });

        // create the buttons
        Composite buttons = new Composite(composite, SWT.NONE);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_BEGINNING);
        buttons.setLayoutData(gd);
        layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        buttons.setLayout(layout);

        editButton = new Button( buttons, SWT.PUSH);
        setButtonLayoutData(editButton);
        editButton.setFont(font);
        editButton.setText(Messages.FavoritesManagerDialog_button_label_edit);
        editButton.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event theEvent) {
                editFavorite();
            }
        });

        removeButton = new Button( buttons, SWT.PUSH);
        removeButton.setFont(font);
        setButtonLayoutData(removeButton);
        removeButton.setText(Messages.FavoritesManagerDialog_button_label_remove);
        removeButton.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event theEvent) {
                removeFavorite();
            }
        });
        
        upButton = new Button( buttons, SWT.PUSH);
        upButton.setFont(font);
        setButtonLayoutData(upButton);
        upButton.setText(Messages.FavoritesManagerDialog_button_label_moveup);
        upButton.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event theEvent) {
                moveFavoriteUp();
            }
        });
        
        downButton = new Button( buttons, SWT.PUSH);
        downButton.setFont(font);
        setButtonLayoutData(downButton);
        downButton.setText(Messages.FavoritesManagerDialog_button_label_movedown);
        downButton.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event theEvent) {
                moveFavoriteDown();
            }
        });
        
        setHomeButton = new Button( buttons, SWT.PUSH);
        setHomeButton.setFont(font);
        setButtonLayoutData(setHomeButton);
        setHomeButton.setText(Messages.FavoritesManagerDialog_button_label_sethome);
        setHomeButton.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event theEvent) {
                setHome();
            }
        });
        
        // Must follow table and button creation, since the listener reads the button column's size
        // to work out the table width.
        configureTableResizing(composite, buttons, table, column0, column1);
        
        // Sets the initial button states for an empty selection; the preselection below triggers
        // the selection listener and updates them again.
        enableButtons();
        
        // Complete the dialog
        setTitleImage(favoritesImage);
        setTitle(Messages.FavoritesManagerDialog_dialog_title_manage_favorites);
        setMessage(Messages.FavoritesManagerDialog_dialog_description_manage);
        if (favorites.size() > 0) {
            // Preselecting the first favorite when the list is not empty lets the buttons act at
            // once without a click.
            favoritesViewer.setSelection(new StructuredSelection(favorites.get(0)));
        }
        return theParent;
    }
    
    /** {@inheritDoc} */
    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }
    
    /** */
    private void enableButtons() {
        WebLocation[] selection = getSelection();
        int selectionCount = selection.length;
        // Edit and remove need at least one selected item, and set-home needs exactly one; all
        // three act only on the first selected element.
        editButton.setEnabled(selectionCount > 0);
        removeButton.setEnabled(selectionCount > 0);
        setHomeButton.setEnabled(selectionCount == 1);
        
        // Moving is offered only for a single selection, and not past either end; for example the
        // first item can move down but not up.
        if (selectionCount == 0 || selectionCount > 1) {
            upButton.setEnabled(false);
            downButton.setEnabled(false);
        } else {
            upButton.setEnabled(!selection[0].equals(favorites.get(0)));
            downButton.setEnabled(!selection[0].equals(favorites.get(favorites.size() - 1)));
        }
    }
    
    /** */
    private void editFavorite() {
        // This needs at least one selected item and edits only the first. The edited object lives
        // in the shared list, so a refresh after OK is enough to show the change.
        WebLocation selection = getSelection()[0];
        EditFavoriteDialog editDialog = new EditFavoriteDialog(getShell(), selection);
        if (editDialog.open() == IDialogConstants.OK_ID) {
            favoritesViewer.refresh();
        }
    }
    
    /** */
    private void removeFavorite() {
        WebLocation selection = getSelection()[0];
        int maxIndex = favorites.size() - 1;
        int location = favorites.indexOf(selection);
        // The index to select after removal is worked out before removing. In a list of three,
        // removing index 2 selects the new index 1, and removing index 1 also selects index 1,
        // which now holds the old third item. Removing the only item gives -1, and nothing is
        // selected.
        int selectIndex = (location == maxIndex) ? maxIndex - 1 : location;
        favorites.remove(selection);
        if (selectIndex > -1) {
            favoritesViewer.setSelection(new StructuredSelection(
                    favorites.get(selectIndex)), true);
        }
        favoritesViewer.refresh();
        enableButtons();
    }
    
    /** */
    private void moveFavoriteUp() {
        WebLocation selection = getSelection()[0];
        int location = favorites.indexOf(selection);
        // Removing the item and reinserting it one slot earlier swaps it with its neighbour; for
        // [A,B,C] with B selected this gives [B,A,C]. The button state guarantees the index is at
        // least 1.
        favorites.remove(selection);
        favorites.add(location - 1, selection);
        favoritesViewer.refresh();
        enableButtons();
    }
    
    /** */
    private void moveFavoriteDown() {
        WebLocation selection = getSelection()[0];
        int location = favorites.indexOf(selection);
        // After removal the old index + 1 lands one slot further down; for [A,B,C] with B
        // selected, removal gives [A,C] and inserting at 2 gives [A,C,B].
        favorites.remove(selection);
        favorites.add(location + 1, selection);
        favoritesViewer.refresh();
        enableButtons();
    }
    
    /** */
    private void setHome() {
        WebLocation selection = getSelection()[0];
        // The home page preference is written at once, so it stays set even if the dialog is later
        // cancelled.
        WebBrowserUIPlugin.getInstance().getPreferenceStore().setValue(
                "browser.home", selection.getUrl());
        enableButtons();
    }
    
    /** */
    private void configureTableResizing(final Composite parent, final Composite buttons, 
            final Table table, final TableColumn column0, final TableColumn column1) {
        parent.addControlListener(new ControlAdapter() {
            public void controlResized(ControlEvent e) {
                Rectangle area = parent.getClientArea();
                Point preferredSize = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
                // The usable width is the client width less the table's two borders, then less the
                // vertical scrollbar when the table's preferred height exceeds the area, then less
                // the button column.
                int width = area.width - 2*table.getBorderWidth();
                if (preferredSize.y > area.height) {
                // Subtract the scrollbar width from the total column width
                // if a vertical scrollbar will be required
                Point vBarSize = table.getVerticalBar().getSize();
                width -= vBarSize.x;
                }
                
                width -= buttons.getSize().x;
                Point oldSize = table.getSize();
                // When shrinking, the columns are narrowed before the table, and when growing, the
                // table is widened before the columns. Either way the columns never exceed the
                // table width mid-resize. Name gets one fifth of the width; for example 438 pixels
                // gives 87 and 351.
                if (oldSize.x > width) {
                // table is getting smaller so make the columns 
                // smaller first and then resize the table to
                // match the client area width
                    column0.setWidth(width/5);
                    column1.setWidth(width - width/5);
                    table.setSize(width, area.height);
                } else {
                // table is getting bigger so make the table 
                // bigger first and then make the columns wider
                // to match the client area width
                    table.setSize(width, area.height);        
                    column0.setWidth(width/5);
                    column1.setWidth(width - column0.getWidth());
                }
            }
        });
    }
    
    /** 
     * Return the collection of selected favorites.
     * 
     * @return an array of the selected favorites
     */
    @SuppressWarnings("unchecked")
    private WebLocation[] getSelection() {
        // Never returns null; an empty selection yields a zero-length array, which is how
        // enableButtons tells that nothing is selected.
        IStructuredSelection curSel = (IStructuredSelection) 
            favoritesViewer.getSelection(); 
        return 
            (curSel.size() > 0) ? 
            (WebLocation[]) curSel.toList().toArray(new WebLocation[curSel.size()]) :
            new WebLocation[0];        
    }
}
