/*
 * Opens a Realm, either from a given instance or from a name, schema version and migration with
 * optional encryption, and hands it to the base DAO. It also deletes single objects inside a
 * transaction.
 */
package com.zenvotia.report.db;

import android.support.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObject;

/**
 * Realm基类
 *
 * @param <T> 数据模型父类
 *            
 */
public class BaseRealmObjectDao<T extends RealmObject> extends BaseDao<T> {

    public BaseRealmObjectDao(Realm realm) {
        super(realm);
    }

    public BaseRealmObjectDao(@NonNull String dbName, int dbVersion, @NonNull RealmMigration migration) {
        super(Realm.getInstance(new RealmConfiguration
                .Builder()
                .name(dbName)
                .schemaVersion(dbVersion)
                .deleteRealmIfMigrationNeeded()
                .migration(migration)
                .build()));
    }

    /**
     * Realm requires the encryption key to be 64 bytes long.
     */
    public BaseRealmObjectDao(@NonNull String dbName,
                              @NonNull byte[] key,
                              int dbVersion,
                              @NonNull RealmMigration migration) {
        super(Realm.getInstance(new RealmConfiguration
                .Builder()
                .name(dbName)
                .encryptionKey(key)
                .schemaVersion(dbVersion)
                .deleteRealmIfMigrationNeeded()
                .migration(migration)
                .build()));
    }

    @Override
    public void delete(T t) {
        if (!isRealmAvailable()) {
            return;
        }

        // On any failure the transaction is cancelled so the Realm is not left inside a write
        // transaction, and the exception is not passed on to the caller.
        try {
            realm.beginTransaction();
            t.deleteFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        }
    }
}
