// Stand-in for Realm (io.realm), whose native library and bytecode step are not available here: an in-memory
// store per configured file name, kept for the life of the process.
package io.realm;

/**
 * Base of the stored models. An object Realm returns is managed: it is the stored one, and deleteFromRealm removes
 * it inside a write transaction. An object the app makes itself is not managed.
 */
public abstract class RealmObject implements RealmModel {

    /** The store holding this object; null while it is not managed. */
    transient Realm.Store store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("This object is not managed by Realm, so it cannot be deleted from it.");
        }
        store.delete(this);
    }
}
