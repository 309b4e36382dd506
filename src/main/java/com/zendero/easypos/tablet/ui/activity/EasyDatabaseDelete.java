/*
 * Lets the user pick Realm model classes and delete every stored object of each chosen class.
 * Candidate classes come from the Realm configuration in one of two ways: the spinner keeps
 * classes whose simple name starts with the selected three-character item, and the text search
 * keeps classes whose name contains the typed text, ignoring case. Both paths fill mRealmModelList
 * and then call refreshItemList, which rebuilds the checkbox list and its adapter. The delete
 * button requires at least one checked row, asks for confirmation, and then empties the checked
 * classes in a single transaction. One Realm instance is opened in onCreate and closed in
 * onDestroy.
 */
package com.zendero.easypos.tablet.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendero.easypos.tablet.R;
import com.zendero.easypos.tablet.common.EasyPosApplication;
import com.zendero.easypos.tablet.common.util.EasyUtil;
import com.zendero.easypos.tablet.model.item.ItemCheckBox;
import com.zendero.easypos.tablet.ui.adapter.EasyCheckBoxAdapter;
import com.zendero.easypos.tablet.ui.adapter.EasyContainCodeAdapter;
import com.zendero.easypos.tablet.ui.custom.EasyMessageDialog;
import com.zendero.easypos.tablet.ui.custom.EasyTableView;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shares one Realm instance and the current checkbox list across all listeners; mClassList and
 * mClassListAdapter exist only after the first refreshItemList call.
 */
public class EasyDatabaseDelete extends EasyBaseActivity {
    private static final String TAG = EasyDatabaseDelete.class.getSimpleName();

    /* Layouts */
    public static Context   mContext;
    private EasyTableView mEasyTableView1;
    private EasyTableView mEasyTableView2;

    /* Widgets */
    private Spinner         mSpSchema;
    private EditText        mEtSchemaInput;
    private Button          mBtnSelectSchema;
    private CheckBox        mCbSelectAll;
    private Button          mBtnDelete;
    private RecyclerView    mRecyclerView;

    /* Adapter */
    private EasyCheckBoxAdapter mClassListAdapter;

    private Realm mRealm;

    /* Variables */
    private List<Class<? extends RealmModel>> mRealmModelList;
    private ArrayList<ItemCheckBox>           mClassList;

    private List<HashMap<String,String>> mSpDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_data_delete);
        setCustomActionbar(getString(R.string.title_activity_easy_database_delete));

        attachKeyboardListeners();

        // Must be set before initRealmObjectSelector, which passes mContext to the spinner
        // adapter; the global context is also what every dialog here is shown on.
        mContext = this;
        EasyPosApplication.getInstance().getGlobal().context = this;

        mRealm = Realm.getDefaultInstance();
        // Order matters: initView finds the widgets, initRealmObjectSelector then fills the
        // spinner, and initFunc attaches listeners to those widgets.
        initView();
        initRealmObjectSelector();
        initFunc();
    }

    private void initView() {
        /* Layouts */
        mEasyTableView1 = findViewById(R.id.easyTableView1);
        mSpSchema = (Spinner) mEasyTableView1.getContentView(0, Spinner.class);

        mEasyTableView2 = findViewById(R.id.easyTableView2);
        mEtSchemaInput = (EditText) mEasyTableView2.getContentView(0);
        // IME_ACTION_DONE makes the keyboard's Done key reach the editor-action listener, which
        // then runs the schema search.
        mEtSchemaInput.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mEtSchemaInput.setGravity(Gravity.CENTER);
        mEtSchemaInput.setSingleLine();

        /* Widgets */
        mRecyclerView       = findViewById(R.id.recyclerView);
        mCbSelectAll        = findViewById(R.id.cbSelectAll);
        mCbSelectAll.setText(getString(R.string.activity_easy_database_delete_text_01));
        mBtnSelectSchema    = findViewById(R.id.btnSelectSchema);
        mBtnDelete          = findViewById(R.id.btnDelete);

        /* Variables */
        mRealmModelList     = new ArrayList<>();
    }

    /**
     * Replaces the candidate list with classes whose simple name begins with the spinner item at
     * position, compared case-sensitively. Every simple name must be at least three characters
     * long, as substring(0,3) requires.
     */
    private void loadRealmObjectClasses(int position) {
        mRealmModelList.clear();
        String queryWord = (String) mSpSchema.getAdapter().getItem(position);

        for(Class clazz : mRealm.getConfiguration().getRealmObjectClasses()) {
            if(queryWord.equals(clazz.getSimpleName().substring(0,3)))
                mRealmModelList.add(clazz);
        }
    }

    /**
     * Pairs the two string arrays by index into maps with "name" and "code" keys. The values array
     * must be at least as long as the names array, or the loop fails on a missing index.
     */
    private void initRealmObjectSelector() {
        /* 테이블명 목록 검색 */
        String[] tableColumnDataBaseType = getResources().getStringArray(R.array.table_column_data_base_type);
        String[] tableColumnDataBaseTypeValues = getResources().getStringArray(R.array.table_column_data_base_type_values);

        mSpDataList  = new ArrayList<>();
        for(int i=0; i<tableColumnDataBaseType.length; i++){
            HashMap map = new HashMap();
            map.put("name", tableColumnDataBaseType[i]);
            map.put("code", tableColumnDataBaseTypeValues[i]);
            mSpDataList.add(map);
        }

        EasyContainCodeAdapter adapter = new EasyContainCodeAdapter(mContext, mSpDataList);
        mSpSchema.setAdapter(adapter);
        mSpSchema.setSelection(0);
    }

    private void initFunc() {
        mCbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts on whichever adapter refreshItemList created most recently, so a list must
                // have been built before this checkbox is toggled.
                mClassListAdapter.selectAll(isChecked);
            }
        });

        mSpSchema.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Each spinner selection rebuilds the whole checkbox list, so any rows the user
                // had checked are lost.
                loadRealmObjectClasses(position);
                refreshItemList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Every touch clears the text and hides the keyboard. Returning false lets the EditText
        // run its normal touch handling afterwards.
        mEtSchemaInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EasyUtil.hideKeyboard(EasyPosApplication.getInstance().getGlobal().context, (EditText) v);
                ((EditText) v).setText("");
                v.requestFocus();
                return false;
            }
        });

        mEtSchemaInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    mBtnSelectSchema.callOnClick();
                    mEtSchemaInput.requestFocus();
                    return true;
                }
                return false;
            }
        });

        mBtnSelectSchema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty input skips the search and only returns focus to the field.
                if(mEtSchemaInput.getText() != null && mEtSchemaInput.getText().length() > 0) {

                    mRealmModelList.clear();
                    String queryWord = mEtSchemaInput.getText().toString();
                    for(Class clazz : mRealm.getConfiguration().getRealmObjectClasses()) {

                        // Both sides are upper-cased, so typing "ord" matches a class named
                        // "SaleOrder" and also one named "ORDERITEM".
                        if(clazz.getSimpleName().toUpperCase().contains(queryWord.toUpperCase()))
                            mRealmModelList.add(clazz);
                    }

                    if(mRealmModelList != null && mRealmModelList.size() > 0)
                        refreshItemList();
                    else {
                        mEtSchemaInput.setText("");
                        EasyMessageDialog.alertSimpleMessage(
                                EasyPosApplication.getInstance().getGlobal().context,
                                "",
                                getString(R.string.activity_easy_database_delete_message_04)
                        );
                    }
                }

                mEtSchemaInput.requestFocus();
            }
        });

        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 선택된 항목이 하나도 없으면 종료.
                if(mClassListAdapter.getSelectedItemCount() < 1) {
                    EasyMessageDialog.alertSimpleMessage(
                            EasyPosApplication.getInstance().getGlobal().context,
                            "",
                            getString(R.string.activity_easy_database_delete_message_02)
                    );
                } else {
                    // 흐름상 예/아니오를 체크함.
                    showDeleteConfirmPop();
                }
            }
        });
    }

    private void showDeleteConfirmPop() {

        // The selected count is wrapped in colored bold HTML and placed into the message's format
        // placeholder; for example, 3 selected rows give "<strong>3</strong>" inside the font tag
        // before Html.fromHtml renders it.
        String colorText = String.format("<font color='#EB5F3B' size='36'><strong>%s</strong></font>", mClassListAdapter.getSelectedItemCount());
        String message = String.format(getString(R.string.activity_easy_database_delete_message_01), colorText);

        EasyMessageDialog dialog = new EasyMessageDialog(EasyPosApplication.getInstance().getGlobal().context, "", Html.fromHtml(message));
        // Deletion runs only from the yes button; the no button's handler does nothing.
        dialog.setOneButton(R.drawable.popup_btn_yes, "", new EasyMessageDialog.OnOneButtonClickListener() {
            @Override
            public void onClick(View v) {

                executeQueryDelete();
            }
        });

        dialog.setTwoButton(R.drawable.popup_btn_no, "", new EasyMessageDialog.OnTwoButtonClickListener() {
            @Override
            public void onClick(View view) {}
        });

        dialog.show();
    }

    private void executeQueryDelete() {

        // Every checked class is emptied inside one transaction, so all the deletions are
        // committed together.
        mRealm.beginTransaction();
        for(Class clazz : mRealm.getConfiguration().getRealmObjectClasses()) {

            // For each class in the configuration, the checked rows are scanned for a matching
            // name, and the loop breaks after the first match so a class is emptied at most once.
            for(ItemCheckBox item : mClassList) {

                // A table is emptied when its row is checked; the name match relies on
                // refreshItemList storing the simple name as item.name.
                if(item.name.equals(clazz.getSimpleName()) && item.isChecked) {
                    RealmResults<RealmModel> results = mRealm.where(clazz).findAll();
                    results.deleteAllFromRealm();
                    break;
                }
            }
        }
        // The checkbox list is not rebuilt afterwards, so deleted classes stay listed and checked.
        mRealm.commitTransaction();

        EasyMessageDialog.alertSimpleMessage(
                EasyPosApplication.getInstance().getGlobal().context,
                "",
                getString(R.string.activity_easy_database_delete_message_03)
        );
    }

    /**
     * Builds a fresh unchecked row for each candidate class, with the simple name as both label
     * and value, and swaps in a new adapter. The select-all checkbox is not reset, so it can show
     * as checked while every new row is unchecked.
     */
    private void refreshItemList() {

        mClassList = new ArrayList<>();
        for(Class clazz : mRealmModelList) {
            mClassList.add(
                    new ItemCheckBox(
                            clazz.getSimpleName()
                            , clazz.getSimpleName()
                            , false
                    )
            );
        }
        /* 어답터 */
        mClassListAdapter = new EasyCheckBoxAdapter(mContext, mClassList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // setHasFixedSize tells the RecyclerView that its own size does not depend on the adapter
        // contents.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mClassListAdapter);
    }

    @Override
    protected void onDestroy() {

        // Closes the Realm instance that was opened in onCreate.
        if(mRealm != null) mRealm.close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Points the global context back at this activity on return, since the dialogs here are
        // built from that shared context.
        EasyPosApplication.getInstance().getGlobal().context = this;
    }
}
