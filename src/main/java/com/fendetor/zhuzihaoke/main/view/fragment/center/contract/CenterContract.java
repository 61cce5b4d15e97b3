/*
 * View contract for the center tab; it adds nothing to MainContract.MainView.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.center.contract;

import com.fendetor.zhuzihaoke.main.MainContract;

public interface CenterContract {

    interface ICenterView extends MainContract.MainView{

    }
}
