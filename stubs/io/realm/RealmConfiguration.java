// Stand-in for Realm Java's RealmConfiguration: holds the schema's tables in memory.
package io.realm;

import io.realm.annotations.RealmModule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmConfiguration {
    final Map<Class<? extends RealmModel>, List<RealmModel>> mTables = new LinkedHashMap<>();

    public Set<Class<? extends RealmModel>> getRealmObjectClasses() {
        return mTables.keySet();
    }

    public static class Builder {
        private Object mModule;

        /**
         * Takes one module here; Realm Java's modules accepts several at once.
         */
        public Builder modules(Object module) {
            mModule = module;
            return this;
        }

        @SuppressWarnings("unchecked")
        public RealmConfiguration build() {
            RealmConfiguration configuration = new RealmConfiguration();
            for (Class<?> clazz : mModule.getClass().getAnnotation(RealmModule.class).classes())
                configuration.mTables.put((Class<? extends RealmModel>) clazz, new ArrayList<RealmModel>());
            return configuration;
        }
    }
}
