/*
 * Data access for BusinessDbBean rows in a Realm database. The constructor picks the formal or
 * temporary business database, uses schema version 2 and supplies a migration that changes
 * nothing. The class adds a query that matches on either of two fields.
 */
package com.zenvotia.report.db.dbdao;

import com.zenvotia.report.bean.dbo.BusinessDbBean;
import com.zenvotia.report.db.BaseRealmObjectDao;
import com.zenvotia.report.db.DbConfig;

import io.realm.Case;
import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmResults;

public class BusinessDao extends BaseRealmObjectDao<BusinessDbBean> {
    /* 正式数据库 */
    public static final int DB_TYPE = 1;
    /* 临时数据库 */
    public static final int DB_TYPE_TEMP = 2;

    /**
     * @param dbType {@link BusinessDao#DB_TYPE} or
     *               {@link BusinessDao#DB_TYPE_TEMP}
     */
    public BusinessDao(int dbType) {
        // Any dbType other than DB_TYPE, including invalid values, opens the temporary database.
        // Every migration instance equals any other RealmMigration and has the same hash for both
        // types.
        super((dbType == DB_TYPE ? DbConfig.DB_REALM_BUSINESS : DbConfig.DB_REALM_BUSINESS_TEMP), 2, new RealmMigration() {
            @Override
            public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

            }

            @Override
            public boolean equals(Object obj) {
                return obj instanceof RealmMigration;
            }

            @Override
            public int hashCode() {
                return DbConfig.DB_REALM_BUSINESS.hashCode();
            }
        });
    }

    public RealmResults<BusinessDbBean> contains(Class<BusinessDbBean> clazz, String fieldName1, String value1, String fieldName2, String value2, Case casing) {
        // Returns null when no Realm is open, so callers must check.
        if (!isRealmAvailable()) {
            return null;
        }

        return realm.where(clazz).contains(fieldName1, value1, casing)
                .or().contains(fieldName2, value2, casing).findAll();
    }
}
