/*
 * Fetches the home page payload and hands it to the home fragment, switching the fragment between
 * its empty layout and its content. getHomeData builds an RxTask with a black loading dialog and
 * the home-data observable. Each of the three overridden error hooks shows the empty layout. On
 * success the JSON string is parsed into a HomeBean, each cover image is stamped with its list
 * position, and the bean goes to returnHomeData.
 */
package com.fendetor.zhuzihaoke.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.http.HConst;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.zenvotia.common.utils.JsonUtils;
import com.zenvotia.common.view.dialog.LoadingDialog;
import com.fendetor.zhuzihaoke.common.HaoKeRetro;
import com.fendetor.zhuzihaoke.common.HaokeRxCallBack;
import com.fendetor.zhuzihaoke.home.contract.HomeContract;
import com.fendetor.zhuzihaoke.home.entity.HomeBean;
import com.fendetor.zhuzihaoke.home.view.HomeFragment;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeFragment> implements
        HomeContract.IHomePresenter {

    @Override
    public void getHomeData() {
        // The view is read once into a local, so the callbacks keep using this same fragment when
        // the response arrives later.
        HomeFragment homeFragment = getView();

        // With no attached view nothing is requested and no callback runs.
        if (homeFragment != null) {
            new RxTask.Builder<>()
                    .setApiType(HConst.API_TYPE.HUZHU)
                    .setContext(getView().getContext())
                    .setLoadingType(LoadingDialog.LoadingType.BLACK_LOADING)
                    .setObservable(HaoKeRetro.getHaoKeService().getHomeData())
                    .setRxCodeCallBack(new HaokeRxCallBack<ResEntity<String>>() {

                        @Override
                        public boolean onErrorNetwork() {
                            homeFragment.setEmptyLayout(true);
                            return true;
                        }

                        @Override
                        public boolean onErrorConnect(Throwable e) {
                            homeFragment.setEmptyLayout(true);
                            return false;
                        }

                        @Override
                        public boolean onErrorCode(Context context, ResEntity resEntity) {
                            homeFragment.setEmptyLayout(true);
                            return false;
                        }

                        @Override
                        public void onSuccess(ResEntity<String> res) {
                            // A null or empty payload counts as no data: the empty layout is shown
                            // and returnHomeData is not called.
                            if (TextUtils.isEmpty(res.data)) {
                                homeFragment.setEmptyLayout(true);
                                return;
                            }
                            // The empty layout is hidden before parsing, so a payload that fails
                            // to parse still leaves the content layout up.
                            homeFragment.setEmptyLayout(false);

                            HomeBean homeBean = null;
                            try {
                                homeBean = JsonUtils.Gson2Bean(res.data, HomeBean.class);

                                // Positions are written into the items so a banner click can
                                // report which slide it was; for example, three cover images get
                                // index 0, 1 and 2.
                                List<HomeBean.BanerBeanItem> coverImages = homeBean.coverImages;
                                if (coverImages != null && !coverImages.isEmpty()) {
                                    for (int i = 0; i < coverImages.size(); i++) {
                                        HomeBean.BanerBeanItem banerBeanItem = coverImages.get
                                                (i);
                                        banerBeanItem.index = i;
                                    }
                                }

                            } catch (Exception e) {
                                // A throwing Gson2Bean, or a null bean that makes the coverImages
                                // read throw, is only logged here, and homeBean is then null when
                                // it is passed on below.
                                e.printStackTrace();
                            }

                            homeFragment.returnHomeData(homeBean);
                        }
                    }).create().excute();
        }
    }
}
