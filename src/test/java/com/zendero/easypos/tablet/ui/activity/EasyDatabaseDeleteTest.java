/*
 * Robolectric tests that launch the package's launcher activity, expected to be the table deletion
 * screen, over a Realm holding one row per table. They drive it through its group spinner, search
 * field and button, select-all box, table checklist and delete button. Helpers read the checklist
 * and the latest dialog, relying on EasyMessageDialog putting the message first and the button row
 * second. Row counts start at one, so zero means a table was emptied.
 */
package com.zendero.easypos.tablet.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendero.easypos.tablet.R;
import com.zendero.easypos.tablet.model.realm.MstCategory;
import com.zendero.easypos.tablet.model.realm.MstItem;
import com.zendero.easypos.tablet.model.realm.SleItem;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EasyDatabaseDeleteTest {
    private Activity mActivity;
    private Realm mRealm;
    private EditText mEtSchemaInput;

    @Before
    public void setUp() throws Exception {
        mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        // Creates one blank row per table the default configuration lists; this assumes that
        // configuration was set before setUp runs.
        for (Class clazz : mRealm.getConfiguration().getRealmObjectClasses()) mRealm.createObject(clazz);
        mRealm.commitTransaction();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out.
        mActivity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        mEtSchemaInput = (EditText) ((ViewGroup) mActivity.findViewById(R.id.easyTableView2)).getChildAt(0);
    }

    // The listed rows, each name followed by * when ticked.
    private List<String> listed() {
        // Runs pending main-thread work, such as RecyclerView layout and rebinding, before the
        // rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recyclerView = mActivity.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        // Only attached children are read, so rows outside the visible area would be missed.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            CheckBox row = (CheckBox) recyclerView.getChildAt(i);
            rows.add(row.getText() + (row.isChecked() ? "*" : ""));
        }
        return rows;
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
    }

    private void tickFirstRow() {
        // listed() lays out the list first so child 0 exists; the click toggles that CheckBox, and
        // the adapter stores the tick.
        listed();
        ((RecyclerView) mActivity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
    }

    private ViewGroup dialog() {
        // Child 0 of the content frame is EasyMessageDialog's vertical layout; if no dialog has
        // opened, getLatestDialog gives null and this throws.
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    private String dialogMessage() {
        return ((TextView) dialog().getChildAt(0)).getText().toString();
    }

    /**
     * Buttons count in the order the screen added them; for the delete prompt, 0 confirms and 1
     * declines.
     */
    private void pressDialogButton(int index) {
        ((ViewGroup) dialog().getChildAt(1)).getChildAt(index).performClick();
    }

    private int rows(Class clazz) {
        return mRealm.where(clazz).findAll().size();
    }

    @Test
    public void opensWithFirstGroupsTablesUnticked() {
        assertEquals("Delete Database Tables", ((TextView) mActivity.getActionBar().getCustomView()).getText());
        // Before any search, the list shows the first spinner group's tables, unticked.
        assertEquals(Arrays.asList("MstItem", "MstCategory"), listed());
    }

    @Test
    public void choosingAGroupListsItsTables() {
        ((Spinner) ((ViewGroup) mActivity.findViewById(R.id.easyTableView1)).getChildAt(0)).setSelection(1);
        assertEquals(Arrays.asList("SleHeader", "SleItem"), listed());
    }

    @Test
    public void searchIgnoresCaseAndFindsTablesOfBothGroups() {
        mEtSchemaInput.setText("iTEM");
        // The keyboard's Done action also runs the search; iTEM must match MstItem and SleItem
        // across both groups and skip MstCategory and SleHeader.
        mEtSchemaInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(Arrays.asList("MstItem", "SleItem"), listed());
    }

    @Test
    public void emptySearchKeepsTheList() {
        tickFirstRow();
        click(R.id.btnSelectSchema);
        // An empty search leaves the list and its ticks as they were and opens no alert.
        assertEquals(Arrays.asList("MstItem*", "MstCategory"), listed());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void searchWithoutMatchClearsFieldAndAlertsWhileTickedTablesStayDeletable() {
        tickFirstRow();
        mEtSchemaInput.setText("xyz");
        click(R.id.btnSelectSchema);
        // No match empties the field and alerts with message_04.
        assertEquals("", mEtSchemaInput.getText().toString());
        assertEquals(mActivity.getString(R.string.activity_easy_database_delete_message_04), dialogMessage());
        // Dismisses the alert; the tick made before the search still counts, so the confirmed
        // delete empties MstItem.
        pressDialogButton(0);
        click(R.id.btnDelete);
        pressDialogButton(0);
        assertEquals(0, rows(MstItem.class));
    }

    @Test
    public void touchingTheFieldHidesTheKeyboardAndClearsIt() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtSchemaInput, 0);
        mEtSchemaInput.setText("abc");
        // An ACTION_DOWN alone is enough to clear the text and close the keyboard.
        mEtSchemaInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("", mEtSchemaInput.getText().toString());
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void selectAllTicksThenUnticksEveryRow() {
        click(R.id.cbSelectAll);
        // The first click ticks every row; the second unticks them all.
        assertEquals(Arrays.asList("MstItem*", "MstCategory*"), listed());
        click(R.id.cbSelectAll);
        assertEquals(Arrays.asList("MstItem", "MstCategory"), listed());
    }

    @Test
    public void deleteWithNothingTickedAlertsAndDeletesNothing() {
        click(R.id.btnDelete);
        // With nothing ticked, the alert is message_02 and no row is removed.
        assertEquals(mActivity.getString(R.string.activity_easy_database_delete_message_02), dialogMessage());
        assertEquals(1, rows(MstItem.class));
    }

    @Test
    public void deleteConfirmsTheTickedCountThenYesEmptiesOnlyTickedTables() {
        tickFirstRow();
        click(R.id.btnDelete);
        // The prompt quotes the ticked count, passed as the string 1; declining keeps the row.
        assertEquals(mActivity.getString(R.string.activity_easy_database_delete_message_01, "1"), dialogMessage());
        pressDialogButton(1);
        assertEquals(1, rows(MstItem.class));
        click(R.id.btnDelete);
        // Confirming shows message_03 and empties only MstItem, the ticked table; MstCategory and
        // SleItem keep their row.
        pressDialogButton(0);
        assertEquals(mActivity.getString(R.string.activity_easy_database_delete_message_03), dialogMessage());
        assertEquals(Arrays.asList(0, 1, 1), Arrays.asList(rows(MstItem.class), rows(MstCategory.class), rows(SleItem.class)));
    }
}
