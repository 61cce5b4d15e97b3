package com.zenvotia.common.base;

import android.content.Context;

/**
 * View Base Interface
 */
public interface BaseViewContract {

    /**
     * return Context
     * @return Context
     */
    Context getContext();

}
