/*
 * Shows each ItemCheckBox as a bare CheckBox and writes tick changes straight back into the list
 * passed in, which it keeps by reference. selectAll rewrites every item, then rebinds all rows.
 * getSelectedItemCount counts ticks from the list, so it stays right for rows not currently bound.
 */
package com.zendero.easypos.tablet.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zendero.easypos.tablet.model.item.ItemCheckBox;

import java.util.ArrayList;

public class EasyCheckBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<ItemCheckBox> mItemList;

    public EasyCheckBoxAdapter(Context context, ArrayList<ItemCheckBox> itemList) {
        mContext = context;
        mItemList = itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(new CheckBox(mContext)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemCheckBox item = mItemList.get(position);
        CheckBox checkBox = (CheckBox) holder.itemView;
        // Cleared before setChecked because a recycled CheckBox still holds the previous item's
        // listener, which would otherwise copy this item's state onto that old item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(item.name);
        checkBox.setChecked(item.isChecked);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isChecked = isChecked;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void selectAll(boolean isChecked) {
        for (ItemCheckBox item : mItemList) item.isChecked = isChecked;
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        int count = 0;
        for (ItemCheckBox item : mItemList) if (item.isChecked) count++;
        return count;
    }
}
