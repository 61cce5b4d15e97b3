/*
 * Pairs a home-screen view, which receives a HomeBean and extends MainContract.MainView, with a
 * presenter that loads it.
 */
package com.fendetor.zhuzihaoke.home.contract;

import com.fendetor.zhuzihaoke.home.entity.HomeBean;
import com.fendetor.zhuzihaoke.main.MainContract;

public interface HomeContract {
    interface IHomeView extends MainContract.MainView {
        void returnHomeData(HomeBean homeBean);
    }

    interface IHomePresenter {
        void getHomeData();
    }

}
