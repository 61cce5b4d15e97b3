/*
 * Keeps a process-wide list of OkHttp interceptors for the account API and builds an
 * AccountService client for HOST with them. Interceptors must be registered through
 * addAccountInterceptor before getDefService runs to be applied, because each getDefService call
 * copies the list as it stands at that moment.
 */
package com.zenvotia.account.base;

import com.zenvotia.account.api.AccountService;
import com.zenvotia.common.http.base.BaseRetro;
import com.zenvotia.common.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

@SuppressWarnings("unused")
public class AccountRetro extends BaseRetro {
    /**
     * Public and not final, so it can be reassigned; getDefService reads it again on every call.
     */
    public static String HOST = "https://api.account.example";
    /**
     * Created on the first addAccountInterceptor call and null until then.
     */
    private static List<Interceptor> accountInterceptors;

    /**
     * Skips interceptors already stored (compared with equals) but checks candidates only against
     * the stored list, so passing the same instance twice in one call adds it twice. Null or empty
     * arguments add nothing.
     */
    public static final void addAccountInterceptor(Interceptor... interceptors) {
        List<Interceptor> list = new ArrayList<>();
        if (accountInterceptors == null) {
            accountInterceptors = new ArrayList<>();
        }
        if (!CollectionUtil.isArrayEmpty(interceptors)) {
            for (Interceptor interceptor : interceptors) {
                if (!accountInterceptors.contains(interceptor)) {
                    list.add(interceptor);
                }
            }
        }
        if (!list.isEmpty()) {
            accountInterceptors.addAll(list);
        }
    }

    public static final AccountService getDefService() {
        Interceptor[] interceptors;
        if (CollectionUtil.isCollectionEmpty(accountInterceptors)) {
            interceptors = new Interceptor[0];
        } else {
            // List.toArray() returns Object[], so elements are copied one by one with a cast into
            // an array sized from the list, filling every slot.
            interceptors = new Interceptor[accountInterceptors.size()];
            Object[] objs = accountInterceptors.toArray();
            if (!CollectionUtil.isArrayEmpty(objs)) {
                for (int i = 0; i < objs.length; i++) {
                    interceptors[i] = (Interceptor) objs[i];
                }
            }
        }
        return getServiceByUrlWithInterceptors(HOST, AccountService.class, interceptors);
    }

}
