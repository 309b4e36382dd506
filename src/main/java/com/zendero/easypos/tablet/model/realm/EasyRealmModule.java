/*
 * Lists the four model classes that make up the app's Realm schema.
 */
package com.zendero.easypos.tablet.model.realm;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {MstItem.class, MstCategory.class, SleHeader.class, SleItem.class})
public class EasyRealmModule {
}
