/*
 * Shows the signed-in user's course list in a pull-to-refresh RecyclerView with paging. Refresh
 * and load-more go through loadData, which checks login and asks CoursePresenter for a page from
 * cursorId. The presenter answers with fillData and then displayEmptyLayout, which set the empty
 * view, list and bottom layout from mDataList and hasNextPage. LoginEvent arrives through EventBus
 * to reload on login or clear on logout, and the empty view opens LoginActivity while it shows the
 * not-logged-in text.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.course;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenvotia.account.events.LoginEvent;
import com.zenvotia.common.base.BaseFragment;
import com.zenvotia.common.common.TokenManager;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.login.LoginActivity;
import com.fendetor.zhuzihaoke.main.view.fragment.course.adapter.CourseAdapter;
import com.fendetor.zhuzihaoke.main.view.fragment.course.entity.CourseStaEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 我的预约
 */
public class CourseFragment extends BaseFragment<CoursePresenter> implements CourseContract.View {

    @BindView(R.id.layout_bottom)
    View layoutBottom;
    @BindView(R.id.ll_empty)
    View mllEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.refresh_course)
    SmartRefreshLayout refreshCourse;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Set from each response and by onLogin; load-more requests another page only while it is
     * true.
     */
    boolean hasNextPage;
    private CourseAdapter adapter;
    /**
     * 课程数据列表
     */
    private ArrayList<CourseStaEntity> mDataList = new ArrayList<>();
    /**
     * Cursor of the latest request; 0 means the first page, and fillData then clears the list
     * before adding rows.
     */
    private int cursorId = 0;
    /**
     * Anchor returned by the last response, used as the cursor for the next load-more.
     */
    private int mNextAnchorId = 0;


    public CourseFragment() {

    }

    private void initRecycle() {
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCourse.setLayoutManager(manager);
        adapter = new CourseAdapter(mDataList);
        rvCourse.setAdapter(adapter);

    }

    /**
     * Besides answering, it resets the UI: logged in restores the no-data text and enables
     * refresh, otherwise the not-logged-in view is shown.
     */
    private boolean isLogin() {
        if (TokenManager.getInstance().isLogin()) {
            loginState(R.string.emp_no_data, true);
            return true;
        } else
            displayUnLogin();
        return false;
    }

    /**
     * Refresh restarts from 0; load-more continues from the anchor of the last page.
     */
    private void loadData(boolean isRefresh) {
        if (isLogin()) {
            cursorId = isRefresh ? 0 : mNextAnchorId;
            presenter.req(cursorId);
        }
    }

    private void loginState(int textRes, boolean isEnable) {
        mTvEmpty.setText(getString(textRes));
        refreshCourse.setEnabled(isEnable);
    }

    public static CourseFragment newInstance() {
        CourseFragment fragment = new CourseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ends whichever refresh or load-more animation is running; both listener callbacks call it
     * right after loadData rather than from the response.
     */
    private void smartFinish() {
        if (refreshCourse.isRefreshing())
            refreshCourse.finishRefresh(true);
        if (refreshCourse.isLoading())
            refreshCourse.finishLoadMore(true);
    }

    /**
     * An empty list shows the empty view instead of the list. The bottom layout is hidden when
     * there is no next page and more than 4 rows, the end row included, or when there is a next
     * page and more than 3 rows. Example: a last page of 3 courses holds 3 rows, so it stays
     * visible; 4 courses plus the end row make 5, so it is hidden.
     */
    @Override
    public void displayEmptyLayout() {
        mllEmpty.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
        rvCourse.setVisibility(mDataList.isEmpty() ? View.GONE : View.VISIBLE);
        if (!hasNextPage && mDataList.size() > 4) {
            layoutBottom.setVisibility(View.GONE);
        } else
            layoutBottom.setVisibility(View.VISIBLE);
        if (hasNextPage && mDataList.size() > 3)
            layoutBottom.setVisibility(View.GONE);
    }

    public void displayUnLogin() {
        mllEmpty.setVisibility(View.VISIBLE);
        loginState(R.string.course_no_login, false);
        layoutBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void fillData(List<CourseStaEntity> data, boolean isNextPage, int nextAnchorId) {
        hasNextPage = isNextPage;
        mNextAnchorId = nextAnchorId;
        if (cursorId == 0)
            mDataList.clear();
        mDataList.addAll(data);
        if (!hasNextPage && mDataList.size() > 3) {
            setEnableLoadMore(false);
            CourseStaEntity bottomModel = new CourseStaEntity();
            bottomModel.setItemType(CourseStaEntity.TYPE_ITEM_END);
            mDataList.add(bottomModel);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFromArgument() {
        super.getDataFromArgument();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public CoursePresenter getPresenter() {
        return new CoursePresenter();
    }

    /**
     * Runs only when logged in; otherwise isLogin has already switched to the not-logged-in view.
     */
    @Override
    public void hideNoDataView() {
        if (isLogin()) {
            displayEmptyLayout();
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadData(true);

    }

    @Override
    public void initView() {
        tvTitle.setText("我的课程");
        ivBack.setVisibility(View.GONE);
        refreshCourse.setRefreshHeader(new ClassicsHeader(getContext()).setFinishDuration(0));
        refreshCourse.setRefreshFooter(new ClassicsFooter(getContext()).setFinishDuration(0));
        // Load-more without a next page sends no request and only closes the footer.
        refreshCourse.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasNextPage)
                    loadData(false);
                smartFinish();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
                smartFinish();
            }
        });
        //初始化RecyclerView
        initRecycle();
    }

    @OnClick(R.id.ll_empty)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_empty:
                String login = getResources().getString(R.string.course_no_login);
                // The empty view opens login only while it shows the not-logged-in text, not the
                // no-data text.
                if (mTvEmpty.getText().toString().contains(login))
                    LoginActivity.startActivity(getActivity());
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Subscribes to LoginEvent once, though a recreated view comes back here; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        hasNextPage = true;
        if (event.type == LoginEvent.TYPE_LOGIN_IN) {
            loginState(R.string.emp_no_data, true);
            if (presenter != null)
                presenter.req(cursorId = 0);
        } else {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            displayUnLogin();
        }

    }

    /**
     * Called by CoursePresenter for a first-page request and by fillData on the last page.
     */
    public void setEnableLoadMore(boolean isEnable) {
        refreshCourse.setEnableLoadMore(isEnable);
    }
}
