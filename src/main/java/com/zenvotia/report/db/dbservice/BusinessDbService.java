/*
 * Service over one business database, chosen by dbType and held in a BusinessDao; every method
 * delegates to that dao. The list inserts first convert IConvertModel items to BusinessDbBean with
 * ListConvertor and skip the write when conversion returns null. The Iterable overload writes the
 * beans as given.
 */
package com.zenvotia.report.db.dbservice;

import android.support.annotation.CheckResult;

import com.zenvotia.report.bean.dbo.BusinessDbBean;
import com.zenvotia.report.db.BaseRealmService;
import com.zenvotia.report.db.convertor.IConvertModel;
import com.zenvotia.report.db.convertor.ListConvertor;
import com.zenvotia.report.db.dbdao.BusinessDao;

import io.realm.Case;
import io.realm.RealmResults;

import java.util.List;

/**
 * 企业表 Service
 */

public class BusinessDbService extends BaseRealmService<BusinessDbBean, BusinessDao> {
    /**
     * @param dbType {@link BusinessDao#DB_TYPE} or
     *               {@link BusinessDao#DB_TYPE_TEMP}
     */
    public BusinessDbService(int dbType) {
        super(new BusinessDao(dbType));
    }

    /**
     * 模糊查询
     */
    @CheckResult
    public RealmResults<BusinessDbBean> contains(String fieldName, String value) {
        // Single-field substring match handled by the base dao; the overload below adds case
        // control.
        return dao.contains(BusinessDbBean.class, fieldName, value);
    }

    @CheckResult
    public RealmResults<BusinessDbBean> contains(String fieldName, String value, Case casing) {
        return dao.contains(BusinessDbBean.class, fieldName, value, casing);
    }

    /**
     * Matches rows where either field contains its value, e.g. fieldName1 contains "abc" or
     * fieldName2 contains "abc"; returns null when the dao has no open Realm.
     */
    public RealmResults<BusinessDbBean> contains(String fieldName1, String value1, String fieldName2, String value2, Case casing) {
        return dao.contains(BusinessDbBean.class, fieldName1, value1, fieldName2, value2, casing);
    }

    public void deleteAll() {
        // Removes every row of the table in the database picked at construction.
        dao.delete(BusinessDbBean.class);
    }

    /**
     * @param lists Please convert list models to {@link BusinessDbBean}
     */
    public void insert(List<IConvertModel<BusinessDbBean>> lists) {
        // A null conversion result writes nothing; an empty list is still passed to the dao.
        List<BusinessDbBean> modelList = ListConvertor.convertList(lists);
        if (modelList != null) {
            dao.insert(modelList);
        }
    }

    /**
     * Beans go straight to the dao with no conversion; a List<BusinessDbBean> argument resolves
     * here, not to the IConvertModel overload.
     */
    public void insertAsyn(Iterable<BusinessDbBean> models) {
        dao.insertAsyn(models);
    }

    /**
     * @param lists Please convert list models to {@link BusinessDbBean}
     */
    public void insertAsyn(List<IConvertModel<BusinessDbBean>> lists) {
        List<BusinessDbBean> modelList = ListConvertor.convertList(lists);
        if (modelList != null) {
            dao.insertAsyn(modelList);
        }
    }

    public void insertOrUpdate(List<IConvertModel<BusinessDbBean>> lists) {
        List<BusinessDbBean> modelList = ListConvertor.convertList(lists);
        if (modelList != null) {
            dao.insertOrUpdate(modelList);
        }
    }

    public void insertOrUpdateAsyn(List<IConvertModel<BusinessDbBean>> lists) {
        List<BusinessDbBean> modelList = ListConvertor.convertList(lists);
        if (modelList != null) {
            dao.insertOrUpdateAsyn(modelList);
        }
    }

    /**
     * @return 查询所有企业列表
     */
    @CheckResult
    public RealmResults<BusinessDbBean> queryAll() {
        return dao.queryAll(BusinessDbBean.class);
    }

    public BusinessDbBean queryFirst(String fieldname, String fieldvalue) {
        return dao.queryFirst(BusinessDbBean.class, fieldname, fieldvalue);
    }

}
