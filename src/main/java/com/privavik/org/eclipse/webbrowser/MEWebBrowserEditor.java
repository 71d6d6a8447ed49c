package com.privavik.org.eclipse.webbrowser;

import com.privavik.eclipse.core.util.PlatformUtil;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.internal.browser.BrowserViewer;
import org.eclipse.ui.internal.browser.TextAction;
import org.eclipse.ui.internal.browser.WebBrowserEditor;
import org.eclipse.ui.internal.browser.WebBrowserEditorInput;

/**
 * Editor that swaps in MEBrowserViewer so that the plugin's own browser viewer and text actions
 * are used.
 */
public class MEWebBrowserEditor extends WebBrowserEditor {

	public static final String ID = "com.privavik.ui.browser.editor";
	
	private boolean lockName;

	private MEBrowserViewer meWebBrowserViewer;

	protected METextAction cutAction;

	protected METextAction copyAction;

	protected METextAction pasteAction;

	public Browser getWebBrowser() {
		return meWebBrowserViewer.getBrowser();
	}
	
	/**
	 * @see org.eclipse.ui.part.EditorPart#init(IEditorSite, IEditorInput)
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		super.init(site, input);
		// Set after super.init so the editor name stays fixed once the part is initialized.
		lockName = true;
	}
	
	/**
	 * @see ViewPart#createPartControl(Composite)
	 */
	public void createPartControl(Composite parent) {
		WebBrowserEditorInput webInput = getWebBrowserEditorInput();
		// Bit flags for the viewer; a null input gets both the location bar and the button bar.
		int style = 0;
		// location bar
		if (webInput == null || webInput.isLocationBarLocal())
			style += BrowserViewer.LOCATION_BAR;
		// button bar
		if (webInput == null || webInput.isToolbarLocal())
			style += BrowserViewer.BUTTON_BAR;
		meWebBrowserViewer = new MEBrowserViewer(parent, style);
		// the inherited editor focuses and reloads its viewer through this field
		webBrowser = meWebBrowserViewer;
		meWebBrowserViewer.setURL(initialURL);
		meWebBrowserViewer.setContainer(this);
		// Cut, copy and paste act on the location bar, so they exist only when it is shown;
		// otherwise these fields stay null.
		if (webInput == null || webInput.isLocationBarLocal()) {
			// cut, copy and paste
			cutAction = new METextAction(meWebBrowserViewer, TextAction.CUT);
			copyAction = new METextAction(meWebBrowserViewer, TextAction.COPY);
			pasteAction = new METextAction(meWebBrowserViewer, TextAction.PASTE);
		}
	}
	
	 /*
     * @see org.eclipse.ui.internal.part.EditorPart#setFocus()
     */
	@Override
	public void setFocus() {
		super.setFocus();
		
		// Workaround: toggle resize the composite of the browser widget.
		if (PlatformUtil.isMacPlatform()) {
			// Shrinking by one pixel and restoring the old bounds forces a relayout of the browser
			// on Mac; both calls are needed and their order matters.
			Rectangle bounds = meWebBrowserViewer.getBounds();
			Rectangle newBounds = new Rectangle(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);
			meWebBrowserViewer.setBounds(newBounds);
			meWebBrowserViewer.setBounds(bounds);
		}
	}
	


}
