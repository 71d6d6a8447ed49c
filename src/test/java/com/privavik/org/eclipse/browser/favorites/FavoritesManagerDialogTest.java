/*
 * Exercises the favorites manager and its edit dialog by opening them from the editor's drop-down
 * and answering them from timers in the event loop. Every test starts with four stored favorites,
 * a to d, and an editor on a local page. tearDown closes the editors, empties the store and resets
 * the home preference. Answers record what they see in seen, and each test compares seen and the
 * stored favorites once the dialog has closed.
 */
package com.privavik.org.eclipse.browser.favorites;

import static com.privavik.org.eclipse.browser.favorites.FavoritesTestSupport.find;
import static com.privavik.org.eclipse.browser.favorites.FavoritesTestSupport.prefs;
import static com.privavik.org.eclipse.browser.favorites.FavoritesTestSupport.store;
import static com.privavik.org.eclipse.browser.favorites.FavoritesTestSupport.stored;
import static com.privavik.org.eclipse.webbrowser.TestSupport.button;
import static com.privavik.org.eclipse.webbrowser.TestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.privavik.org.eclipse.webbrowser.MEWebBrowserEditor;
import com.privavik.org.eclipse.webbrowser.Messages;
import com.privavik.org.eclipse.webbrowser.TestSupport;

/** The favorites manager and its edit dialog, opened from the editor's drop-down. */
public class FavoritesManagerDialogTest {

	private MEWebBrowserEditor editor;

	/** What the answers saw in the dialogs. */
	private final List<String> seen = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		TestSupport.chooseInternalBrowser();
		store("a", "file:///a", "b", "file:///b", "c", "file:///c", "d", "file:///d");
		editor = TestSupport.openEditor(TestSupport.htmlFile("manager"));
	}

	@After
	public void tearDown() {
		TestSupport.page().closeAllEditors(false);
		store();
		prefs().setToDefault("browser.home");
	}

	/** Opens the manager with Manage Favorites and answers it. */
	private void manage(Consumer<Shell> answer) {
		TestSupport.answer(FavoritesManagerDialog.class, answer);
		// The answer is scheduled before the press because pressing Manage Favorites (item 1)
		// opens the dialog and may not return until it closes; the polling timer then runs while
		// the dialog is showing.
		press(FavoritesTestSupport.menu(editor).getItems()[1]);
	}

	private static Table table(Shell shell) {
		// Takes the first table found in a depth-first walk of the shell.
		return find(shell, Table.class, new Table[0])[0];
	}

	private static void select(Shell shell, int index) {
		table(shell).setSelection(index);
		// setSelection sends no event by itself, so a Selection event is fired to let the dialog
		// react as it would to a user's click.
		table(shell).notifyListeners(SWT.Selection, new Event());
	}

	/** The table's names, the selected one in brackets. */
	private static String rows(Shell shell) {
		StringBuilder rows = new StringBuilder();
		for (TableItem item : table(shell).getItems()) {
			// Rows are compared by index, so a[c]d means c is selected; with nothing selected the
			// index is -1 and no row gets brackets.
			boolean selected = table(shell).getSelectionIndex() == table(shell).indexOf(item);
			rows.append(selected ? "[" + item.getText(0) + "]" : item.getText(0));
		}
		return rows.toString();
	}

	private static String upDown(Shell shell) {
		// Reads as up/down, for example false/true when the first row is selected.
		return button(shell, Messages.FavoritesManagerDialog_button_label_moveup).getEnabled() + "/"
				+ button(shell, Messages.FavoritesManagerDialog_button_label_movedown).getEnabled();
	}

	@Test
	public void removeSelectsNextElsePreviousAndOkSaves() {
		manage(shell -> {
			Runnable remove = () -> {
				press(button(shell, Messages.FavoritesManagerDialog_button_label_remove));
				seen.add(rows(shell));
			};
			// Trace from a b c d: selecting b and removing it gives a[c]d, the next row taking the
			// selection; index 2 is then d, which has no next row, so c is selected, giving a[c];
			// removing c gives [a], and removing a empties the table.
			select(shell, 1);
			remove.run();
			select(shell, 2);
			remove.run();
			remove.run();
			remove.run();
			press(button(shell, IDialogConstants.OK_LABEL));
		});
		assertEquals(List.of("a[c]d", "a[c]", "[a]", ""), seen);
		// OK after removing every favorite saves an empty list.
		assertEquals("", stored());
	}

	@Test
	public void moveUpAndDownDisabledAtEndsAndCancelDrops() {
		manage(shell -> {
			// The first row is selected when the dialog opens, so only down is enabled; moving a
			// down gives b[a]cd.
			seen.add(upDown(shell));
			press(button(shell, Messages.FavoritesManagerDialog_button_label_movedown));
			seen.add(rows(shell) + " " + upDown(shell));
			// Index 3 is d, the last row, so only up is enabled; moving it up gives ba[d]c.
			select(shell, 3);
			seen.add(upDown(shell));
			press(button(shell, Messages.FavoritesManagerDialog_button_label_moveup));
			seen.add(rows(shell) + " " + upDown(shell));
			// Cancel drops every move, so the stored order stays a to d.
			press(button(shell, IDialogConstants.CANCEL_LABEL));
		});
		assertEquals(List.of("false/true", "b[a]cd true/true", "true/false", "ba[d]c true/true"), seen);
		assertEquals("a=file:///a;b=file:///b;c=file:///c;d=file:///d;", stored());
	}

	@Test
	public void setHomeStoresAtOnceAndViewerWithoutUrlLoadsIt() throws Exception {
		String home = TestSupport.htmlFile("home");
		// The four favorites are replaced by the single favorite home, which is the row Set Home
		// acts on.
		store("home", home);
		manage(shell -> {
			press(button(shell, Messages.FavoritesManagerDialog_button_label_sethome));
			press(button(shell, IDialogConstants.CANCEL_LABEL));
		});
		// Set Home stores the preference at once; the Cancel that follows does not undo it.
		assertEquals(home, prefs().getString("browser.home"));
		// An editor opened with no URL must come to show the home page set above.
		TestSupport.waitForTitle(TestSupport.openEditor(null), "home");
	}

	@Test
	public void editRefusesEmptyFieldsAndOkWritesBoth() {
		String error = Messages.EditFavoriteDialog_error_message;
		manage(shell -> {
			// This answer is scheduled from inside the manager's answer, so it catches the edit
			// dialog that the Edit press below opens.
			TestSupport.answer(EditFavoriteDialog.class, edit -> {
				Text[] fields = find(edit, Text.class, new Text[0]);
				for (String[] values : new String[][] { { "", "file:///x" }, { "x", "" }, { "x", "file:///x" } }) {
					fields[0].setText(values[0]);
					fields[1].setText(values[1]);
					// After both texts are set, a KeyUp event on the URL field prompts the dialog
					// to check them.
					fields[1].notifyListeners(SWT.KeyUp, new Event());
					boolean errorShown = List.of(find(edit, Label.class, new Label[0])).stream()
							.anyMatch(label -> error.equals(label.getText()));
					seen.add(button(edit, IDialogConstants.OK_LABEL).getEnabled() + "/" + errorShown);
				}
				press(button(edit, IDialogConstants.OK_LABEL));
			});
			press(button(shell, Messages.FavoritesManagerDialog_button_label_edit));
			press(button(shell, IDialogConstants.OK_LABEL));
		});
		// An empty name or an empty URL keeps OK disabled and shows the error; with both filled,
		// OK is enabled and the error is gone. The edited row is a, the selected first row, so x
		// takes its place.
		assertEquals(List.of("false/true", "false/true", "true/false"), seen);
		assertEquals("x=file:///x;b=file:///b;c=file:///c;d=file:///d;", stored());
	}

	@Test
	public void editOfFavoriteWithoutNameStartsEmptyAndRefusesOk() {
		// A favorite with a null name, opened directly on the editor's shell without the manager.
		WebLocation favorite = new WebLocation(null, "file:///x");
		TestSupport.answer(EditFavoriteDialog.class, edit -> {
			seen.add(find(edit, Text.class, new Text[0])[0].getText() + "/"
					+ button(edit, IDialogConstants.OK_LABEL).getEnabled());
			press(button(edit, IDialogConstants.OK_LABEL));
		});
		new EditFavoriteDialog(editor.getSite().getShell(), favorite).open();
		// The name field starts empty and OK is disabled, and after the attempt the favorite's
		// name is still null.
		assertEquals(List.of("/false"), seen);
		assertNull(favorite.getName());
	}
}
