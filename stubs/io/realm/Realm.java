// Stand-in for Realm (io.realm), whose native library and bytecode step are not available here: an in-memory
// store per configured file name, kept for the life of the process.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One opened Realm. Instances of the same file share its store and may be used from any thread. Writes need a
 * write transaction, which one thread at a time holds per file; readers outside it see the last committed state.
 */
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final ExecutorService ASYNC_WRITER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "realm-async-writer");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    private final RealmConfiguration configuration;
    private volatile boolean closed;

    private Realm(Store store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        // Nothing here reads this context; real Realm needs init before any RealmConfiguration can
        // be built.
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Opens the configured file. While another instance has it open, the configurations must be equal.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Store store;
        synchronized (STORES) {
            store = STORES.get(configuration.name);
            if (store == null) {
                store = new Store(configuration.schemaVersion);
                STORES.put(configuration.name, store);
            }
        }
        store.open(configuration);
        return new Realm(store, configuration);
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        store.cancel();
    }

    /**
     * Runs the transaction and commits it; if it throws, nothing it did is kept.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
    }

    /**
     * Runs the transaction on a background thread, on its own instance of this Realm.
     */
    public void executeTransactionAsync(final Transaction transaction) {
        checkOpen();
        ASYNC_WRITER.execute(new Runnable() {
            @Override
            public void run() {
                Realm realm = getInstance(configuration);
                try {
                    realm.executeTransaction(transaction);
                } finally {
                    realm.close();
                }
            }
        });
    }

    /**
     * Stores a copy of each object; the objects given stay unmanaged. Needs a write transaction.
     */
    public void insert(Collection<? extends RealmModel> objects) {
        checkOpen();
        for (RealmModel object : objects) {
            store.add(copy(object));
        }
    }

    /**
     * Stores a copy of the object; the object given stays unmanaged. Needs a write transaction.
     */
    public void insert(RealmModel object) {
        checkOpen();
        store.add(copy(object));
    }

    /**
     * As insert: no stored class has a primary key, so there is nothing to update.
     */
    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        insert(objects);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Deletes every stored object of the class. Needs a write transaction.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        store.deleteAll(clazz);
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Closes this instance; a write transaction it left open is cancelled.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (store.inTransaction()) {
            store.cancel();
        }
        closed = true;
        store.close();
    }

    <E> List<E> rows(Class<E> clazz) {
        checkOpen();
        return store.rows(clazz);
    }

    /**
     * Only closing is checked; real Realm also throws when an instance is used on a thread other
     * than the one that opened it.
     */
    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /**
     * A copy of the object (its fields, shallowly) to be stored.
     */
    private static RealmModel copy(RealmModel object) {
        try {
            Constructor<? extends RealmModel> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            RealmModel copy = constructor.newInstance();
            for (Class<?> c = object.getClass(); c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                        continue;
                    }
                    field.setAccessible(true);
                    // Shallow: linked objects and lists are shared, not stored as well, whereas
                    // Realm copies everything the object refers to.
                    field.set(copy, field.get(object));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A Realm model needs a no-argument constructor: " + object.getClass().getName(), e);
        }
    }

    /**
     * The objects of one file. The committed state is replaced whole on commit and never changed in place, so a
     * reader may keep what it got; a write transaction works on its own copy.
     */
    static final class Store {
        private final ReentrantLock writeLock = new ReentrantLock();
        private Map<Class<?>, List<Object>> committed = new HashMap<>();
        private Map<Class<?>, List<Object>> writing;
        private long schemaVersion;
        private RealmConfiguration openConfiguration;
        private int openCount;

        Store(long schemaVersion) {
            this.schemaVersion = schemaVersion;
        }

        synchronized void open(RealmConfiguration configuration) {
            if (openCount > 0 && !configuration.equals(openConfiguration)) {
                throw new IllegalArgumentException("Configurations cannot be different if used to open the same file. "
                        + "The most likely cause is that equals() and hashCode() are not overridden in the migration class: "
                        + configuration.migration);
            }
            // Any difference runs the migration, a lower configured version too; real Realm
            // refuses a downgrade instead.
            if (configuration.schemaVersion != schemaVersion) {
                if (configuration.migration != null) {
                    configuration.migration.migrate(new DynamicRealm(), schemaVersion, configuration.schemaVersion);
                } else if (configuration.deleteRealmIfMigrationNeeded) {
                    committed = new HashMap<>();
                } else {
                    // Real Realm throws RealmMigrationNeededException here, so code that catches
                    // that will not catch this.
                    throw new IllegalStateException("Migration is required: schema version " + schemaVersion
                            + " is stored, " + configuration.schemaVersion + " is configured");
                }
                schemaVersion = configuration.schemaVersion;
            }
            openConfiguration = configuration;
            openCount++;
        }

        synchronized void close() {
            openCount--;
        }

        void begin() {
            if (writeLock.isHeldByCurrentThread()) {
                throw new IllegalStateException("The Realm is already in a write transaction");
            }
            writeLock.lock();
            synchronized (this) {
                writing = new HashMap<>();
                for (Map.Entry<Class<?>, List<Object>> entry : committed.entrySet()) {
                    writing.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                }
            }
        }

        void commit() {
            checkWriting();
            synchronized (this) {
                committed = writing;
                writing = null;
            }
            writeLock.unlock();
        }

        void cancel() {
            checkWriting();
            synchronized (this) {
                writing = null;
            }
            writeLock.unlock();
        }

        boolean inTransaction() {
            return writeLock.isHeldByCurrentThread();
        }

        void add(RealmModel object) {
            checkWriting();
            List<Object> rows = writing.get(object.getClass());
            if (rows == null) {
                rows = new ArrayList<>();
                writing.put(object.getClass(), rows);
            }
            rows.add(object);
            if (object instanceof RealmObject) {
                ((RealmObject) object).store = this;
            }
        }

        void delete(Object object) {
            checkWriting();
            List<Object> rows = writing.get(object.getClass());
            if (rows != null) {
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i) == object) {
                        rows.remove(i);
                        break;
                    }
                }
            }
        }

        void deleteAll(Class<?> clazz) {
            checkWriting();
            writing.remove(clazz);
        }

        /**
         * What this thread's transaction sees inside it, else the committed objects of the class.
         */
        @SuppressWarnings("unchecked")
        <E> List<E> rows(Class<E> clazz) {
            List<Object> rows;
            if (writeLock.isHeldByCurrentThread()) {
                rows = writing.get(clazz);
                rows = rows == null ? null : new ArrayList<>(rows);
            } else {
                synchronized (this) {
                    rows = committed.get(clazz);
                }
            }
            // A snapshot: later commits do not show in a list already returned, unlike Realm's
            // live results.
            return rows == null ? Collections.<E>emptyList() : (List<E>) rows;
        }

        private void checkWriting() {
            if (!writeLock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }
    }
}
