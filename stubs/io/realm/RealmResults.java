// Stand-in for Realm Java's RealmResults: the rows a query found, deletable from their table.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * A fixed copy here; Realm Java's results update live.
 */
public class RealmResults<E extends RealmModel> extends ArrayList<E> {
    private final Realm mRealm;
    private final List<RealmModel> mTable;

    @SuppressWarnings("unchecked")
    RealmResults(Realm realm, List<RealmModel> table) {
        super((List<E>) table);
        mRealm = realm;
        mTable = table;
    }

    public boolean deleteAllFromRealm() {
        mRealm.checkInTransaction();
        mTable.removeAll(this);
        clear();
        return true;
    }
}
