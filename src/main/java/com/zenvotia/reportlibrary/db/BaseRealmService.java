/*
 * Base for database services built on an injected BaseDao. Availability checks and resource
 * release are forwarded to that DAO, so subclasses share its Realm lifecycle.
 */
package com.zenvotia.reportlibrary.db;

import io.realm.RealmModel;

/**
 * Realm数据库处理实现类基类，适合使用统一Dao体系，操作数据库不宜 大量耗时操作 的情况
 * @param <T>
 */

public abstract class BaseRealmService<T extends RealmModel,D extends BaseDao<T>> {

    //数据库操作类(依赖注入)
    protected D dao;

    public BaseRealmService(D dao) {
        this.dao = dao;
    }

    /**
     * 代表数据库服务是否可用
     * @return
     */
    public boolean isServiceAvailable(){
        return dao.isRealmAvailable();
    }

    /**
     * dbservice实现类的 资源释放处理
     */
    public void releaseService(){
        dao.releaseRealm();
    }
}
