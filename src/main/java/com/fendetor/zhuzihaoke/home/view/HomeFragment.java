/*
 * Drives a pull-to-refresh home list: initData and every pull on refreshCourse call loadData,
 * which asks the presenter for home data when the network is connected and otherwise swaps the
 * list for the empty layout. The presenter answers through returnHomeData, which builds a fixed
 * run of typed sections and installs a fresh HomeAdapter each time. hideNoDataView brings the list
 * back and requests again. The three view fields are filled by HomeFragment_ViewBinding, so they
 * must be bound before initView, initData or any presenter callback touches them.
 */
package com.fendetor.zhuzihaoke.home.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotia.common.base.BaseFragment;
import com.zenvotia.common.utils.NetworkInfoUtils;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.home.contract.HomeContract;
import com.fendetor.zhuzihaoke.home.entity.HomeBean;
import com.fendetor.zhuzihaoke.home.entity.HomeItemEntity;
import com.fendetor.zhuzihaoke.home.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.IHomeView {
    @BindView(R.id.refresh_course)
    SmartRefreshLayout refreshCourse;
    @BindView(R.id.home_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    View mllEmpty;

    /**
     * The refresh header is closed right after the request is started or the empty layout is
     * shown, not when returnHomeData later receives data.
     */
    private void loadData() {
        //有网络请求
        if (NetworkInfoUtils.isNetworkConnected()) {
            presenter.getHomeData();
        } else {
            //没网的情况，展示空布局
            setEmptyLayout(true);
        }
        // On the first call from initData no pull is in progress, so the finish call is made only
        // when a pull gesture led here.
        if (refreshCourse.isRefreshing()) {
            refreshCourse.finishRefresh(true);
        }
    }


    /**
     * Arguments are an empty Bundle, so the fragment reads no parameters when it is recreated.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public HomePresenter getPresenter() {
        return new HomePresenter();
    }

    /**
     * Unlike loadData, this path requests without checking connectivity first.
     */
    @Override
    public void hideNoDataView() {
        setEmptyLayout(false);
        presenter.getHomeData();
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    @Override
    public void initView() {
        refreshCourse.setEnableLoadMore(false);
        // A finish duration of 0 lets the header collapse as soon as finishRefresh is called in
        // loadData.
        refreshCourse.setRefreshHeader(new ClassicsHeader(getContext()).setFinishDuration(0));
        // Each pull re-runs the same loadData path as the first load, including the network check.
        refreshCourse.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void returnHomeData(HomeBean bean) {
        // A null bean is ignored, so whatever adapter or empty layout was showing stays as it is.
        if (bean == null) {
            return;
        }

        //数据源排序
        List<HomeItemEntity> mdatas = new ArrayList<>();

        //1:轮播图
        mdatas.add(new HomeItemEntity(1, bean.coverImages));
        //2:纵向聊天列表
        mdatas.add(new HomeItemEntity(2, bean.groupList));
        //3；中间固定列表
        mdatas.add(new HomeItemEntity(3, bean.fixGroup));
        //10:横向聊天列表
        mdatas.add(new HomeItemEntity(10, bean.extGroups));
        //5:最下一个
        mdatas.add(new HomeItemEntity(5, null));
        //构造adapter
        HomeAdapter homeAdapter = new HomeAdapter(mdatas);
        // Replacing the adapter on every response discards the previous list instead of updating
        // it in place.
        recyclerView.setAdapter(homeAdapter);
    }



    /**
     * 设置是否出现无网络空布局
     */
    public void setEmptyLayout(boolean isShow) {
        if (isShow){
            recyclerView.setVisibility(View.GONE);
            mllEmpty.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            mllEmpty.setVisibility(View.GONE);
        }
    }

}
