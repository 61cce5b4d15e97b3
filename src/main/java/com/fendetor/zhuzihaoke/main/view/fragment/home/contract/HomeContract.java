/*
 * Pairs the home screen view and presenter: getHomeData starts the fetch, and the view receives
 * the parsed result through returnHomeData, which can be null when parsing fails.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.home.contract;

import com.fendetor.zhuzihaoke.main.MainContract;
import com.fendetor.zhuzihaoke.main.view.fragment.home.entity.HomeBean;

public interface HomeContract {

    interface IHomeView extends MainContract.MainView {
        void returnHomeData(HomeBean homeData);
    }


    interface IHomePresenter {
        void getHomeData();
    }


}
