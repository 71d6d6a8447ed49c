package com.privavik.org.eclipse.browser.favorites;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;

/**
 * Content provider that gives the elements of a List input.
 */
public class ListContentProvider implements IStructuredContentProvider {

    /** {@inheritDoc} */
    public Object[] getElements(Object input) {
        // The input must be a List. A null input throws NullPointerException, and any other type
        // throws ClassCastException.
        return ((List) input).toArray();
    }
}
