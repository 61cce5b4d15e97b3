/*
 * DAO for BusinessDbBean records stored in one of two Realm files, chosen by a type flag. Both
 * files use schema version 2 and a migration that changes nothing. It adds an OR text search
 * across two fields.
 */
package com.zenvotia.reportlibrary.db.dbdao;

import static com.zenvotia.reportlibrary.db.DbConfig.DB_REALM_BUSINESS;
import static com.zenvotia.reportlibrary.db.DbConfig.DB_REALM_BUSINESS_TEMP;

import com.zenvotia.reportlibrary.bean.dbo.BusinessDbBean;
import com.zenvotia.reportlibrary.db.BaseRealmObjectDao;

import io.realm.Case;
import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmResults;

public class BusinessDao extends BaseRealmObjectDao<BusinessDbBean> {

    /**
     * 构造函数
     * @param type 数据库类型
     */
    public BusinessDao(int type) {
        super(
                type == DB_TYPE ? DB_REALM_BUSINESS : DB_REALM_BUSINESS_TEMP
                , 2
                , new RealmMigration() {
                    @Override
                    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                    }

                    // These overrides make any two instances of this migration compare equal, with
                    // a fixed hash. Realm compares configurations when the same file is opened
                    // again.
                    @Override
                    public boolean equals(Object o) {
                        return o instanceof RealmMigration;
                    }

                    @Override
                    public int hashCode() {
                        return DB_REALM_BUSINESS.hashCode();
                    }
                });
    }

    public static final int DB_TYPE = 1;
    public static final int DB_TYPE_TEMP = 2;

    public RealmResults<BusinessDbBean> contains(Class<BusinessDbBean> clazz
            ,String key1,String value1,String key2,String value2,Case mCase){
        if(!isRealmAvailable()){
            return null;
        }
        // Returns every record where key1 contains value1 or key2 contains value2, matched using
        // mCase.
        return realm.where(clazz).contains(key1, value1, mCase).or()
                .contains(key2, value2, mCase).findAll();
    }
}
