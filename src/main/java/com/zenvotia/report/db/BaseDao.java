package com.zenvotia.report.db;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.List;

/**
 * dao基类: 持有一个Realm实例,提供增删查的通用操作
 *
 * @param <T> 数据模型
 */
public abstract class BaseDao<T extends RealmModel> {

    protected Realm realm;

    public BaseDao(Realm realm) {
        this.realm = realm;
    }

    /**
     * 数据库是否可用
     */
    public boolean isRealmAvailable() {
        // With a null or closed Realm, every call below becomes a no-op or returns null.
        return realm != null && !realm.isClosed();
    }

    /**
     * 关闭数据库
     */
    public void releaseRealm() {
        // Closing twice is avoided. realm is never replaced, so after this the dao stays unusable.
        if (isRealmAvailable()) {
            realm.close();
        }
    }

    public abstract void delete(T t);

    /**
     * 删除该表所有数据
     */
    public void delete(Class<T> clazz) {
        if (!isRealmAvailable()) {
            return;
        }
        try {
            realm.beginTransaction();
            realm.delete(clazz);
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        }
    }

    public void insert(List<T> models) {
        if (!isRealmAvailable()) {
            return;
        }
        try {
            realm.beginTransaction();
            realm.insert(models);
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        }
    }

    public void insertAsyn(final Iterable<T> models) {
        if (!isRealmAvailable()) {
            return;
        }
        // The call returns before the rows are written, and nothing here reports success or
        // failure.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (T model : models) {
                    realm.insert(model);
                }
            }
        });
    }

    public void insertOrUpdate(List<T> models) {
        if (!isRealmAvailable()) {
            return;
        }
        try {
            realm.beginTransaction();
            realm.insertOrUpdate(models);
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        }
    }

    public void insertOrUpdateAsyn(final List<T> models) {
        if (!isRealmAvailable()) {
            return;
        }
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(models);
            }
        });
    }

    public RealmResults<T> queryAll(Class<T> clazz) {
        if (!isRealmAvailable()) {
            // This returns null here, not an empty result, so callers must check before use.
            return null;
        }
        return realm.where(clazz).findAll();
    }

    public T queryFirst(Class<T> clazz, String fieldName, String value) {
        if (!isRealmAvailable()) {
            return null;
        }
        // It also returns null when no row matches.
        return realm.where(clazz).equalTo(fieldName, value).findFirst();
    }

    /**
     * 模糊查询
     */
    public RealmResults<T> contains(Class<T> clazz, String fieldName, String value) {
        if (!isRealmAvailable()) {
            return null;
        }
        return realm.where(clazz).contains(fieldName, value).findAll();
    }

    public RealmResults<T> contains(Class<T> clazz, String fieldName, String value, Case casing) {
        if (!isRealmAvailable()) {
            return null;
        }
        return realm.where(clazz).contains(fieldName, value, casing).findAll();
    }
}
