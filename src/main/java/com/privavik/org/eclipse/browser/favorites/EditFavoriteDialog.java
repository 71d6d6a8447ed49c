/*
 * A modal dialog that edits the name and URL of one WebLocation in place. The constructor copies
 * the location's current name and URL into fields. JFace builds the dialog area first and the
 * button bar second, so both text fields exist before the OK button does. Each key release in
 * either field calls validateInput, which shows or hides an error message and enables OK only
 * while both fields hold text. okPressed writes the two texts back into the same WebLocation
 * object the caller passed in, so the caller sees the edit without copying anything.
 */
package com.privavik.org.eclipse.browser.favorites;

import com.privavik.org.eclipse.webbrowser.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog to edit a WebLocation.
 */
public class EditFavoriteDialog extends Dialog {
    private String                title;
    private String                message;
    private String                name;
    private String                location;
    private Button                btnOk;
    private Button                cancelButton;
    private Text                  txtName;
    private Text                  txtLocation;
    private Label                 lblMessage;
    private Label                 lblErrorMessageIcon;
    private WebLocation           favorite;
    private Point                 parentLocation;

    /**
     * Construct the new dialog.
     * 
     * @param parentShell
     */
    public EditFavoriteDialog(Shell parentShell, WebLocation theSelection) {
        super(parentShell);
        this.favorite = theSelection;
        this.parentLocation = parentShell.getLocation();
        this.title = Messages.EditFavoriteDialog_dialog_title;
        this.message = Messages.EditFavoriteDialog_dialog_description;
        // The selection is dereferenced here, so a null WebLocation fails at construction rather
        // than when the dialog opens.
        this.name = theSelection.getName();
        this.location = theSelection.getUrl();
    }
    
    /** {@inheritDoc} */
    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        btnOk = createButton(parent, IDialogConstants.OK_ID,
                IDialogConstants.OK_LABEL, true);
        createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL, false);
        // By this point the dialog area is already built, so txtName exists; focusing it and
        // selecting its whole text lets the user type over the old name at once.
        txtName.setFocus();
        if (name != null) {
            txtName.setText(name);
            txtName.selectAll();
        }
        // This is the first validation, and it must come after btnOk is created because
        // validateInput enables or disables that button.
        validateInput();
    }

    /** {@inheritDoc} */
    @Override
    protected Control createDialogArea(Composite parent) {
        getShell().setText(Messages.EditFavoriteDialog_dialog_title);
        Font font = parent.getFont();
        Composite composite = (Composite) super.createDialogArea(parent);

        // create the top level composite for the dialog area
        GridLayout layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        composite.setLayout(layout);

        // The separator spans both grid columns (and two rows), so it sits above the label and
        // field pairs.
        Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL
                | SWT.SEPARATOR);
        titleBarSeparator.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
                true, 2, 2));

        if (message != null) {
            // The icon and message labels are created only together and only when a message
            // exists; validateInput checks just lblMessage for null and relies on this pairing for
            // the icon.
            lblErrorMessageIcon = new Label(composite, SWT.LEFT);
            lblErrorMessageIcon.setVisible(false);
            lblErrorMessageIcon.setLayoutData(new GridData(SWT.LEFT, SWT.TOP,
                    false, false));
            lblMessage = new Label(composite, SWT.WRAP);
            lblMessage.setText(message);
            lblMessage.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
                    false));
            lblMessage.setFont(font);
            lblMessage.setText(message);
        }

        String labelName = Messages.EditFavoriteDialog_url_name;
        // Each call to createInputField adds a label and a text box, which fill the two columns of
        // one grid row.
        txtName = createInputField(composite, labelName, lblMessage, name);
        txtName.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
                validateInput();
            }
        });
        
        labelName = Messages.EditFavoriteDialog_url_location;
        txtLocation = createInputField(composite, labelName, txtName, location);
        if (location != null) {
            txtLocation.setText(location);
        }
        txtLocation.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            }
            
            public void keyReleased(KeyEvent e) {
                validateInput();
            }
        });
                
        return composite;
    }

    /**
     * Create a labeled individual input text field.
     * 
     * @param parent the parent composite in which to place this input field
     * @param labelName the name to place next to the input field
     * @param topOffsetCtrl the control preceding the input field
     * @param value the initial value to place in the input field
     * @return the new text input control
     */
    protected Text createInputField(Composite parent, String labelName,
            Control topOffsetCtrl, String value) {
        Label lblField = new Label(parent, SWT.NONE);
        lblField.setText(labelName);
        lblField.setFont(parent.getFont());

        Text txtField = new Text(parent, SWT.BORDER | SWT.SINGLE);
        txtField.setFont(parent.getFont());
        if (value != null) {
            txtField.setText(value);
        }

        GridData fieldData = new GridData(SWT.FILL, SWT.FILL, true, true);
        // Filling and grabbing lets the field widen with the dialog, but never below 320 pixels.
        fieldData.minimumWidth = 320;
        txtField.setLayoutData(fieldData);

        return txtField;
    }
    
    protected void validateInput() {
        // A field counts as filled if it has at least one character, so whitespace alone passes;
        // for example a name of " " with any URL enables OK.
        boolean fieldsValid = txtName.getText().length() > 0 &&
                              txtLocation.getText().length() > 0;
        
        if (lblMessage != null) {
            lblMessage.setText(fieldsValid ? "" : Messages.EditFavoriteDialog_error_message);
            lblErrorMessageIcon.setVisible(!fieldsValid);
            lblMessage.getParent().update();
        }

        // OK is disabled while either field is empty, and okPressed checks the same flag before
        // writing anything.
        btnOk.setEnabled(fieldsValid);        
    }
                
    protected void okPressed() {
        // The edit is written straight into the shared WebLocation, and only when validation last
        // passed; Cancel leaves the object untouched.
        if (btnOk.isEnabled()) {
            favorite.setName(txtName.getText());
            favorite.setUrl(txtLocation.getText());
            super.okPressed();
        }
    }
}
