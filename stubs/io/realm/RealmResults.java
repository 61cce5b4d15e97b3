// Stand-in for Realm (io.realm), whose native library and bytecode step are not available here: an in-memory
// store per configured file name, kept for the life of the process.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The objects a query found, as they were when it ran.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Realm.Store store;
    private final List<E> found;

    RealmResults(Realm.Store store, List<E> found) {
        this.store = store;
        this.found = found;
    }

    @Override
    public E get(int index) {
        return found.get(index);
    }

    @Override
    public int size() {
        return found.size();
    }

    /**
     * Deletes the found objects from the Realm; needs a write transaction.
     *
     * @return whether there was anything to delete
     */
    public boolean deleteAllFromRealm() {
        for (E object : found) {
            store.delete(object);
        }
        return !found.isEmpty();
    }
}
