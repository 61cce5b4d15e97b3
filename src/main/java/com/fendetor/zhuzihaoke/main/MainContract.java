/*
 * Declares the view callback that MainActivity invokes on its resumed tab fragments.
 */
package com.fendetor.zhuzihaoke.main;

import com.zenvotia.common.base.BaseViewContract;

public interface MainContract {

    interface MainView extends BaseViewContract {
        void hideNoDataView();
    }

}
