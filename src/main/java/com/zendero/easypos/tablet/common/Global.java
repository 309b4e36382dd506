/*
 * Holds one Context shared app-wide through EasyPosApplication.getGlobal; it starts null.
 */
package com.zendero.easypos.tablet.common;

import android.content.Context;

public class Global {
    public Context context;
}
