package com.privavik.org.eclipse.browser.favorites;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the favorites table: column 0 shows the name, column 1 the location.
 */
public class FavoritesLabelProvider extends LabelProvider implements ITableLabelProvider {

    /** {@inheritDoc} */
    public Image getColumnImage(Object element, int columnIndex) {
        // No column shows an image.
        return null;
    }

    /** {@inheritDoc} */
    public String getColumnText(Object element, int columnIndex) {
        // Every element of the viewer's input must be a WebLocation, or this cast throws
        // ClassCastException.
        WebLocation favorite = (WebLocation) element;
        // Every index other than 0 gives the URL, not only index 1.
        return (columnIndex == 0) ? favorite.getName() : favorite.getUrl();
    }
}
