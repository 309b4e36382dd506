/*
 * Starts the app: keeps this Application as a static singleton, creates one shared Global, and
 * sets the default Realm configuration from EasyRealmModule, so later default Realm instances
 * cover those four model classes.
 */
package com.zendero.easypos.tablet.common;

import android.app.Application;

import com.zendero.easypos.tablet.model.realm.EasyRealmModule;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class EasyPosApplication extends Application {
    private static EasyPosApplication mInstance;
    private Global mGlobal;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mGlobal = new Global();
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().modules(new EasyRealmModule()).build());
    }

    public static EasyPosApplication getInstance() {
        return mInstance;
    }

    public Global getGlobal() {
        return mGlobal;
    }
}
