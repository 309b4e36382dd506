// Stand-in for Realm Java's RealmQuery: finds every row of one in-memory table.
package io.realm;

import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final Realm mRealm;
    private final List<RealmModel> mTable;

    RealmQuery(Realm realm, List<RealmModel> table) {
        mRealm = realm;
        mTable = table;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mRealm, mTable);
    }
}
