package com.zendero.easypos.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zendero.easypos.tablet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EasyDatabaseDeleteTest {
    private Activity mActivity;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        mActivity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The listed rows, each name followed by * when ticked. */
    private List<String> listed() {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recyclerView = mActivity.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            CheckBox row = (CheckBox) recyclerView.getChildAt(i);
            rows.add(row.getText() + (row.isChecked() ? "*" : ""));
        }
        return rows;
    }

    @Test
    public void opensWithFirstGroupsTablesUnticked() {
        assertEquals(Arrays.asList("MstItem", "MstCategory"), listed());
    }
}
