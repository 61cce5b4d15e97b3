/*
 * Turns a list of convertible models into a new list of their converted values.
 */
package com.zenvotia.report.db.convertor;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * List RealmModel与PoJoModel对象转换
 *
 * 
 */

public class ListConvertor {

    private ListConvertor() {

    }

    @CheckResult
    @Nullable
    public static <T> List<T> convertList(@NonNull List<IConvertModel<T>> list) {
        if (list != null) {
            List<T> result = new ArrayList<>();
            for (IConvertModel<T> model : list) {
                // model 可能为空
                if (model != null) {
                    result.add(model.convert2Model());
                }
            }
            return result;
        }
        // A null input list gives null rather than an empty list.
        return null;
    }
}
