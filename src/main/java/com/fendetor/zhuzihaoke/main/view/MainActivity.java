/*
 * Main screen that hosts three tab pages in a NoScrollViewPager driven by a TabLayout. onCreate
 * first builds the custom tab views and then the pages. A network listener registered there is
 * removed in onDestroy. The selection listener swaps each tab between its highlighted and plain
 * look and reports every selection. A logged-in user whose mobile-bound flag is false is sent
 * straight to the phone-binding screen. The back key sends the task to the background, and
 * activity results are forwarded to the last page.
 */
package com.fendetor.zhuzihaoke.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import butterknife.BindView;

import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.base.BaseActivity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.NetWorkStateOberver;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.login.bindphone.BindPhoneActivity;
import com.fendetor.zhuzihaoke.main.MainContract;
import com.fendetor.zhuzihaoke.main.adapter.ViewPagerAdapter;
import com.fendetor.zhuzihaoke.main.view.fragment.center.view.CenterFragment;
import com.fendetor.zhuzihaoke.main.view.fragment.course.CourseFragment;
import com.fendetor.zhuzihaoke.main.view.fragment.home.view.HomeFragment;
import com.fendetor.zhuzihaoke.main.widget.NoScrollViewPager;
import com.fendetor.zhuzihaoke.main.widget.TabBotton;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Page order is tab order: 0 home, 1 course, 2 center. The last entry, the center fragment,
     * receives forwarded activity results.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private ViewPagerAdapter mViewPagerAdapter;

    /**
     * Custom tab views, created in initTab before addViewPagerAdapter attaches them to tabs 0 to
     * 2.
     */
    private TabBotton mHomeBtn, mCourseBtn, mCenterBtn;

    @BindView(R.id.viewpager)
    NoScrollViewPager mNoScrollViewPager;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter; the screen is driven only by its fragments.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the last page (index 2, CenterFragment), which matches its own
        // request code. The list is filled in onCreate, so it is non-empty by the time a result
        // arrives.
        mFragmentList.get(mFragmentList.size() - 1).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTab();

        // Only reconnects matter. Each currently resumed page is told to hide its no-data view, so
        // every page in the list must implement MainContract.MainView or the cast throws.
        mNetworkStateChangedListener = new NetWorkStateOberver.NetworkStateChangedListener() {
            @Override
            public void networkChanged(Context context, boolean isConnected) {
                if (!isConnected || mFragmentList == null || mFragmentList.size() <= 0) {
                    return;
                }

                for (Fragment fragment : mFragmentList) {
                    if (fragment.isResumed()) {
                        ((MainContract.MainView) fragment).hideNoDataView();
                    }
                }
            }
        };
        NetWorkStateOberver.getOberver().addNetWorkStateOberver(mNetworkStateChangedListener);

        // A logged-in user whose "user_bind_mobile" flag is false is sent to bind a phone number
        // on top of this screen.
        if (TokenManager.getInstance().isLogin() && !UserInfoUtils.getBooleanData("user_bind_mobile")) {
            BindPhoneActivity.startActivity(this);
        }
    }

    /**
     * The add order fixes the page indices that getTabAt(0..2), setCourseTab and onActivityResult
     * rely on.
     */
    private void addViewPagerAdapter() {

        HomeFragment homeFragment  = HomeFragment.newInstance();
        CourseFragment productFragment = CourseFragment.newInstance();
        CenterFragment center  = CenterFragment.newInstance();

        mFragmentList.add(homeFragment);
        mFragmentList.add(productFragment);
        mFragmentList.add(center);

        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mNoScrollViewPager.setAdapter(mViewPagerAdapter);
        // With three pages, a limit of 2 keeps both off-screen pages alive while any one page is
        // shown, so no fragment is rebuilt on switching.
        mNoScrollViewPager.setOffscreenPageLimit(2);
        // This creates one tab per adapter page, so tabs 0 to 2 exist only after this call and the
        // custom views must be set afterwards.
        mTabLayout.setupWithViewPager(mNoScrollViewPager);
        mTabLayout.getTabAt(0).setCustomView(mHomeBtn);
        mTabLayout.getTabAt(1).setCustomView(mCourseBtn);
        mTabLayout.getTabAt(2).setCustomView(mCenterBtn);

    }


    /**
     * Kept as a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private NetWorkStateOberver.NetworkStateChangedListener mNetworkStateChangedListener;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the exact listener instance added in onCreate.
        NetWorkStateOberver.getOberver().unRegisterConnectiveBroadcast(mNetworkStateChangedListener);
    }

    /**
     * The initial looks match page 0 being shown first: home is highlighted and the other two are
     * plain. The selection listener is attached before addViewPagerAdapter creates the tabs.
     */
    private void initTab() {

        mHomeBtn = new TabBotton(this);
        mHomeBtn.setTabHint(getResources().getString(R.string.tab_home));
        mHomeBtn.setTabHintColor(true);
        mHomeBtn.setTabIcon(R.mipmap.home_selected);

        mCourseBtn = new TabBotton(this);
        mCourseBtn.setTabHint(getResources().getString(R.string.tab_product));
        mCourseBtn.setTabHintColor(false);
        mCourseBtn.setTabIcon(R.mipmap.course);

        mCenterBtn = new TabBotton(this);
        mCenterBtn.setTabHint(getResources().getString(R.string.tab_mine));
        mCenterBtn.setTabHintColor(false);
        mCenterBtn.setTabIcon(R.mipmap.center);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String title = "";
                // Tabs are matched by identity against the tab at each fixed index. A tab outside
                // 0 to 2 leaves the title empty, but the report is still sent.
                if (tab == mTabLayout.getTabAt(0)) {
                    title = getResources().getString(R.string.tab_home);
                    mHomeBtn.setTabHintColor(true);
                    mHomeBtn.setTabIcon(R.mipmap.home_selected);
                } else if (tab == mTabLayout.getTabAt(1)) {
                    title = getResources().getString(R.string.tab_product);
                    mCourseBtn.setTabHintColor(true);
                    mCourseBtn.setTabIcon(R.mipmap.course_selected);
                } else if (tab == mTabLayout.getTabAt(2)) {
                    title = getResources().getString(R.string.tab_mine);
                    mCenterBtn.setTabHintColor(true);
                    mCenterBtn.setTabIcon(R.mipmap.center_selected);
                }

                sendReport("TabButton", title);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the plain icon and hint color of the tab being left, so only the
                // selected tab stays highlighted.
                if (tab == mTabLayout.getTabAt(0)) {
                    mHomeBtn.setTabHintColor(false);
                    mHomeBtn.setTabIcon(R.mipmap.home);

                } else if (tab == mTabLayout.getTabAt(1)) {
                    mCourseBtn.setTabHintColor(false);
                    mCourseBtn.setTabIcon(R.mipmap.course);

                } else if (tab == mTabLayout.getTabAt(2)) {
                    mCenterBtn.setTabHintColor(false);
                    mCenterBtn.setTabIcon(R.mipmap.center);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        addViewPagerAdapter();
    }

    /**
     * Selecting index 1 fires onTabSelected, which both updates the tab looks and sends the
     * report. CenterFragment calls this for its "my course" entry.
     */
    public void setCourseTab() {
        mTabLayout.getTabAt(1).select();
    }

    /**
     * 按返回键时不退出程序，而是将应用移到后台
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the key-down of BACK is consumed. Returning true skips the default handling that
        // would finish the activity, and other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(true);

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    private void sendReport(String eventName, String title) {
        // Sends a click event right away, carrying the tab title as the "title" parameter.
        ReportUtils.businessReportImmediately(
                BusinessNo.BusinessEventType.CLICK,
                eventName,
                new CustomParams()
                        .addParam("title", title)
        );
    }
}
