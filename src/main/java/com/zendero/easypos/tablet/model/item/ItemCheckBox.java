/*
 * One checkbox row: a code, a display name and a tick state that adapters change in place.
 */
package com.zendero.easypos.tablet.model.item;

public class ItemCheckBox {
    public String code;
    public String name;
    public boolean isChecked;

    public ItemCheckBox(String code, String name, boolean isChecked) {
        this.code = code;
        this.name = name;
        this.isChecked = isChecked;
    }
}
