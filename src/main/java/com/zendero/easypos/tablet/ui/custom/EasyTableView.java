/*
 * LinearLayout that returns children by position, either among all children or among those of one
 * type.
 */
package com.zendero.easypos.tablet.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class EasyTableView extends LinearLayout {
    public EasyTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getContentView(int index) {
        return getChildAt(index);
    }

    public View getContentView(int index, Class type) {
        for (int i = 0; i < getChildCount(); i++) {
            // index drops by one per matching child: index 1 with TextView gives the second
            // TextView; too few matches give null.
            if (type.isInstance(getChildAt(i)) && index-- == 0) return getChildAt(i);
        }
        return null;
    }
}
