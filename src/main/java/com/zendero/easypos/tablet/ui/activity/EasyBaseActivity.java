/*
 * Base activity offering a TextView action bar title and keyboard callbacks.
 * attachKeyboardListeners must run after setContentView, because it watches android.R.id.content.
 * From then on, every layout pass rechecks keyboard visibility and calls onShowKeyboard or
 * onHideKeyboard only when the state flips; both callbacks stay empty until a subclass overrides
 * them.
 */
package com.zendero.easypos.tablet.ui.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class EasyBaseActivity extends Activity {
    private boolean mKeyboardShown;

    protected void setCustomActionbar(String title) {
        TextView tvTitle = new TextView(this);
        tvTitle.setText(title);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(tvTitle);
    }

    protected void attachKeyboardListeners() {
        final View root = findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // Height hidden below the visible frame: with a 1200 px root and a frame from 0 to
                // 700, it is 500, above 700 / 3 = 233, so it counts as shown.
                int keyboardHeight = root.getRootView().getHeight() - rect.bottom;
                boolean shown = keyboardHeight > rect.height() / 3;
                if (shown == mKeyboardShown) return;
                mKeyboardShown = shown;
                if (mKeyboardShown) onShowKeyboard(keyboardHeight);
                else onHideKeyboard();
            }
        });
    }

    protected void onShowKeyboard(int keyboardHeight) {
    }

    protected void onHideKeyboard() {
    }
}
