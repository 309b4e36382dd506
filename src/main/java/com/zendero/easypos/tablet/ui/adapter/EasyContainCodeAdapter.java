/*
 * Spinner adapter over maps that shows each map's name entry, but getItem returns the map's code
 * entry instead of the map, so a selection yields its code; a map lacking code gives null.
 */
package com.zendero.easypos.tablet.ui.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;

public class EasyContainCodeAdapter extends SimpleAdapter {
    public EasyContainCodeAdapter(Context context, List<HashMap<String,String>> dataList) {
        super(context, dataList, android.R.layout.simple_spinner_item, new String[]{"name"}, new int[]{android.R.id.text1});
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public Object getItem(int position) {
        return ((HashMap) super.getItem(position)).get("code");
    }
}
