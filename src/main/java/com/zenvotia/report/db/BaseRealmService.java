/*
 * Base for services over a DAO: availability checks and releasing the Realm are delegated to the
 * DAO passed to the constructor.
 */
package com.zenvotia.report.db;

import io.realm.RealmModel;

/**
 * realm service基类
 *
 * @param <T> RealmObject数据模型范型
 * @param <D> 范型限定，扩展性、可用性
 *            
 */
public abstract class BaseRealmService<T extends RealmModel, D extends BaseDao<T>> {

    protected D dao;

    public BaseRealmService(D dao) {
        this.dao = dao;
    }

    public boolean isServiceAvailable() {
        return dao.isRealmAvailable();
    }

    public void releaseService() {
        dao.releaseRealm();
    }
}
