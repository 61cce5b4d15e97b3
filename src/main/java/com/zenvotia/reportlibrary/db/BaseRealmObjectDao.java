/*
 * DAO for RealmObject entities, built on the Realm handle kept by BaseDao. It either wraps an
 * existing Realm or opens one from a file name, schema version and migration, with an optional
 * encryption key. Its delete runs inside a write transaction and does nothing when the Realm is
 * unavailable.
 */
package com.zenvotia.reportlibrary.db;

import android.support.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObject;

/**
 * 二级dao类
 * @param <T>
 */
public class BaseRealmObjectDao<T extends RealmObject> extends BaseDao<T> {

    public BaseRealmObjectDao(Realm mRealm) {
        super(mRealm);
    }

    /**
     * 构造函数
     * @param realmFile 文件名
     * @param version 数据库版本
     * @param migration 迁移规则
     */
    public BaseRealmObjectDao(@NonNull String realmFile,int version,@NonNull RealmMigration migration) {
        // Realm.getInstance opens the named file, or creates it, with this configuration on the
        // calling thread.
        super(Realm.getInstance(new RealmConfiguration.Builder()
                .name(realmFile)                    //文件名
                .schemaVersion(version)             //版本号
                .deleteRealmIfMigrationNeeded()     //迁移更新时，删除Realm文件
                .migration(migration)
                .build()));
    }

    /**
     * 构造函数
     * @param realmFile 文件名
     * @param encryptKey 数据库密钥
     * @param version 数据库版本
     * @param migration 迁移规则
     */
    public BaseRealmObjectDao(@NonNull String realmFile,@NonNull byte[] encryptKey,int version,@NonNull RealmMigration migration) {
        super(Realm.getInstance(new RealmConfiguration.Builder()
                .name(realmFile)                    //文件名
                .encryptionKey(encryptKey)          //数据库密钥
                .schemaVersion(version)             //版本号
                .deleteRealmIfMigrationNeeded()     //迁移更新时，删除Realm文件
                .migration(migration)
                .build()));
    }

    @Override
    public void delete(T realmObj) {
        if(!isRealmAvailable()){
            return;
        }
        try {
            realm.beginTransaction();
            // deleteFromRealm must run inside the transaction begun above, and realmObj must be a
            // managed object of this same Realm.
            realmObj.deleteFromRealm();
            realm.commitTransaction();
        }catch(Exception e){
            realm.cancelTransaction();
        }
    }
}
