/*
 * Turns a list of IConvertModel wrappers into a list of their converted values. It calls
 * convert2Model on each element in order.
 */
package com.zenvotia.reportlibrary.db.convertor;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * list 类型转换Convertor
 */
public class ListConvertor {

    private ListConvertor(){}

    /**
     * 将实现了convertor接口的list<T>转换为list<M>数据类型
     * @param mModelList
     * @param <T>
     * @return
     */
    @CheckResult
    @Nullable
    public static <T> List<T> convertList(@NonNull List<IConvertModel<T>> mModelList) {
        // A null list returns null rather than an empty list, while an empty input returns a new
        // empty list.
        if (mModelList != null) {
            List<T> mConvertList = new ArrayList<T>();
            for (int i = 0; i < mModelList.size(); i++) {
                IConvertModel<T> dataStore = mModelList.get(i);
                // Null elements are skipped, so the result can be shorter than the input: [a,
                // null, b] gives two converted values.
                if (dataStore != null) {
                    mConvertList.add(dataStore.convert2Model());
                }
            }
            return mConvertList;
        }
        return null;
    }
}
