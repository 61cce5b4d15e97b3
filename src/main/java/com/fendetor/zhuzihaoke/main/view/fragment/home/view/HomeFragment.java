/*
 * Shows the home screen as a vertical list of sections built from the presenter's home data, with
 * pull-to-refresh and an empty view for when there is no network. initView sets up the refresh
 * layout and the list. initData and each pull-down both go through loadData, which asks the
 * presenter for data when a network is connected and shows the empty layout otherwise. The
 * presenter delivers its result to returnHomeData, which builds one row per section and installs a
 * new HomeAdapter. hideNoDataView brings the list back and requests data again.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.home.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotia.common.base.BaseFragment;
import com.zenvotia.common.utils.NetworkInfoUtils;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.main.view.fragment.home.contract.HomeContract;
import com.fendetor.zhuzihaoke.main.view.fragment.home.entity.HomeBean;
import com.fendetor.zhuzihaoke.main.view.fragment.home.entity.HomeItemEntity;
import com.fendetor.zhuzihaoke.main.view.fragment.home.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.IHomeView {

    @BindView(R.id.home_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_course)
    SmartRefreshLayout refreshCourse;

    @BindView(R.id.ll_empty)
    View mllEmpty;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The arguments Bundle is empty but set, so getArguments() returns a non-null Bundle.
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
        // Returns a new presenter instance on each call.
        return new HomePresenter();
    }

    @Override
    public void hideNoDataView() {
        // Unlike loadData, this requests data without first checking the network.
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
        // Load-more is off, so only a pull-down refresh can trigger loadData.
        refreshCourse.setEnableLoadMore(false);
        // A finish duration of 0 makes the header close with no delay once finishRefresh is
        // called.
        refreshCourse.setRefreshHeader(new ClassicsHeader(getContext()).setFinishDuration(0));
        refreshCourse.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The back arrow is hidden and the title is fixed text.
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("示例学堂");
    }

    private void loadData() {
        if (NetworkInfoUtils.isNetworkConnected()) {
            presenter.getHomeData();
        } else {
            setEmptyLayout(true);
        }
        // The header is closed right after the request starts, not when returnHomeData runs. On
        // the initData path no refresh is running, so this step is skipped.
        if (refreshCourse.isRefreshing()) {
            refreshCourse.finishRefresh(true);
        }

    }


    @Override
    public void returnHomeData(HomeBean bean) {
        // A null bean leaves the current adapter and rows as they were.
        if (bean == null) return;
        List<HomeItemEntity> itemData = new ArrayList<>();

        // Row types 1, 2 and 3 carry the cover images, group list and fixed group. With two
        // extGroups the types run 1, 2, 3, 10, 11, 5, giving six rows.
        itemData.add(new HomeItemEntity(1, bean.coverImages));
        itemData.add(new HomeItemEntity(2, bean.groupList));
        itemData.add(new HomeItemEntity(3, bean.fixGroup));
        // One row per category, each holding the whole list; its type (10 + index) picks its entry.
        for (int i = 0; i < bean.extGroups.size(); i++)
            itemData.add(new HomeItemEntity(10 + i, bean.extGroups));
        // The last row always has type 5 and carries no data.
        itemData.add(new HomeItemEntity(5, null));
        // Each result replaces the whole adapter, not just its data.
        HomeAdapter adapter = new HomeAdapter(itemData);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Exactly one of the list and the empty view is visible after this call.
     */
    public void setEmptyLayout(boolean isShow) {
        if (isShow) {
            recyclerView.setVisibility(View.GONE);
            mllEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            mllEmpty.setVisibility(View.GONE);
        }
    }
}
