// Stand-in for Realm Java's RealmModel (Realm runs only on Android's native library).
package io.realm;

public interface RealmModel {
}
