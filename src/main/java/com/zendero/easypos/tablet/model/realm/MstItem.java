/*
 * Field-less Realm model class, registered in EasyRealmModule's schema.
 */
package com.zendero.easypos.tablet.model.realm;

import io.realm.RealmModel;

public class MstItem implements RealmModel {
}
