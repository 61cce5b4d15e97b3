/*
 * Loads the home page for HomeFragment: getHomeData runs the home request through RxTask with a
 * loading dialog, and the callback updates the fragment. Every error path shows the empty layout,
 * as does a success whose data string is null or empty. Otherwise the empty layout is hidden, the
 * string is parsed into HomeBean, and the result, possibly null, is passed to the fragment's
 * returnHomeData.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.zenvotia.common.utils.JsonUtils;
import com.fendetor.zhuzihaoke.common.HaoKeRetro;
import com.fendetor.zhuzihaoke.common.HaokeRxCallBack;
import com.fendetor.zhuzihaoke.main.view.fragment.home.contract.HomeContract;
import com.fendetor.zhuzihaoke.main.view.fragment.home.entity.HomeBean;
import com.fendetor.zhuzihaoke.main.view.fragment.home.view.HomeFragment;
import com.fendetor.zhuzihaoke.view.HaoKeLoadingDialog;

public class HomePresenter extends BasePresenter<HomeFragment> implements HomeContract.IHomePresenter {

    @Override
    public void getHomeData() {
        // Reads the view once and does nothing if it is gone; the callbacks below use this
        // captured fragment.
        final HomeFragment fragment = getView();
        if (null != fragment) {
            new RxTask.Builder<ResEntity<String>>()
                    .setContext(getView().getContext())
                    .setLoadingDialog(HaoKeLoadingDialog.class)
                    .setObservable(HaoKeRetro.getHaoKeService().getHomeData())
                    .setRxCodeCallBack(new HaokeRxCallBack<ResEntity<String>>() {
                        @Override
                        public boolean onErrorCode(Context context, ResEntity tResEntity) {
                            fragment.setEmptyLayout(true);
                            return false;
                        }

                        @Override
                        public boolean onErrorConnect(Throwable e) {
                            fragment.setEmptyLayout(true);
                            return false;
                        }

                        @Override
                        public boolean onErrorNetwork() {
                            // Like the other two error paths it shows the empty layout, but it
                            // returns true where they return false.
                            fragment.setEmptyLayout(true);
                            return true;
                        }

                        @Override
                        public void onSuccess(ResEntity<String> stringResEntity) {
                            String homeEntityData = stringResEntity.data;
                            // A null or "" data string counts as no content: the empty layout is
                            // shown and returnHomeData is not called.
                            if (TextUtils.isEmpty(homeEntityData)) {
                                fragment.setEmptyLayout(true);
                                return;
                            }
                            fragment.setEmptyLayout(false);
                            // Stays null if parsing throws, and the fragment still receives it
                            // with the empty layout already hidden, so returnHomeData must handle
                            // null.
                            HomeBean homeBean = null;
                            try {
                                homeBean = JsonUtils.fromJson(homeEntityData, HomeBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            fragment.returnHomeData(homeBean);
                        }
                    }).create().excute();
        }
    }


}
