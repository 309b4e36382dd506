// Stand-in for Realm Java (which runs only on Android's native library): rows live in memory.
package io.realm;

public class Realm {
    private static RealmConfiguration sDefaultConfiguration;
    private final RealmConfiguration mConfiguration;
    private boolean mInTransaction;

    private Realm(RealmConfiguration configuration) {
        mConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(sDefaultConfiguration);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        sDefaultConfiguration = configuration;
    }

    public RealmConfiguration getConfiguration() {
        return mConfiguration;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, mConfiguration.mTables.get(clazz));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) throws ReflectiveOperationException {
        checkInTransaction();
        E object = clazz.newInstance();
        mConfiguration.mTables.get(clazz).add(object);
        return object;
    }

    void checkInTransaction() {
        if (!mInTransaction) throw new IllegalStateException("Not in a transaction");
    }

    public void beginTransaction() {
        mInTransaction = true;
    }

    public void commitTransaction() {
        mInTransaction = false;
    }

    /**
     * close does nothing in this stub; in Realm Java it releases this thread's instance.
     */
    public void close() {
    }
}
