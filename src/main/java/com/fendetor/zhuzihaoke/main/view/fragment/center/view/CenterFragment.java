/*
 * Personal-center tab showing the user's avatar, name, shop/login entry and version, with entries
 * for profile editing and two web pages. initView draws the stored user info. The view is redrawn
 * when the profile screen returns, when a login LoginEvent arrives, and when the presenter answers
 * with fresh user info. EventBus registration in onCreateView and removal in onDestroy bracket the
 * two subscribers. The logout button and UnLoginEvent both call exit, which posts a logout
 * LoginEvent that this same fragment receives to reset its views and clear the token.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.center.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.events.LoginEvent;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.base.BaseFragment;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.event.UnLoginEvent;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.center.MyInfoActivity;
import com.fendetor.zhuzihaoke.center.modify.ModifyContract;
import com.fendetor.zhuzihaoke.center.modify.ModifyPresenter;
import com.fendetor.zhuzihaoke.http.rsp.PUserInfoEntity;
import com.fendetor.zhuzihaoke.listener.IItemListener;
import com.fendetor.zhuzihaoke.login.LoginActivity;
import com.fendetor.zhuzihaoke.main.view.MainActivity;
import com.fendetor.zhuzihaoke.main.view.fragment.center.contract.CenterContract;
import com.fendetor.zhuzihaoke.web.HaoKeWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CenterFragment extends BaseFragment<ModifyPresenter> implements ModifyContract.CallBack, CenterContract.ICenterView {

    /**
     * Request code for MyInfoActivity; MainActivity forwards results here, and onActivityResult
     * matches on it.
     */
    private final int REQ_CODE_MODIFY = 1;
    @BindView(R.id.tv_curr_version)
    TextView tvCurrVersion;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_login_shop)
    TextView tvLoginShop;

    @BindView(R.id.layout_logout_container)
    View layoutLogoutContainer;

    @BindView(R.id.user_header)
    ImageView ivUserHeader;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.center_item_myinfo)
    CenterItemView itemMyInfo;

    @BindView(R.id.center_item_privacy)
    CenterItemView itemPrivacy;//隐私政策

    @BindView(R.id.center_item_ser)
    CenterItemView itemServ;//用户协议

    /**
     * Shared click handler for the three item views, dispatched on view id. The profile item
     * launches for a result and returns early. The two web items set a title and URL and fall
     * through to one web-page launch, and any other id does nothing.
     */
    private IItemListener mItemListener = (view, position) -> {

        String title = "";
        String url = "";

        switch (((View) view).getId()) {
            case R.id.center_item_myinfo:
                // getActivity() is null while the fragment is detached, so the launch is skipped
                // then.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MyInfoActivity.startMyInfoActivity(activity, REQ_CODE_MODIFY);
                }
                return;

            case R.id.center_item_privacy:
                title = getResources().getString(R.string.pro_privacy_title);
                url = "https://www.course-site.example/privacy.html";
                break;

            case R.id.center_item_ser:
                title = getResources().getString(R.string.pro_ser_title);
                url = "https://www.course-site.example/agreement.html";
                break;

            default:
                return;
        }

        HaoKeWebViewActivity.startActivity(getActivity(), url, title, false);
    };

    /**
     * Attaches an empty arguments bundle, so getArguments() is non-null for this fragment.
     */
    public static CenterFragment newInstance() {
        CenterFragment center = new CenterFragment();
        center.setArguments(new Bundle());
        return center;
    }

    /**
     * Clears the locally stored user info, then broadcasts logout. onWXLogin here receives it and
     * resets the views and token.
     */
    private void exit() {
        UserInfoUtils.clear();
        LoginEvent.post(null, LoginEvent.TYPE_LOGIN_OUT);
    }

    /**
     * On success, merges the server's nickname and avatar URL into the stored UserInfo, persists
     * it, and redraws. A failed response leaves the view unchanged.
     */
    @Override
    public void onRspUserInfo(PUserInfoEntity entity, boolean succ, String error) {
        if (succ) {
            UserInfo userInfo = UserInfoUtils.getUserInfo();
            userInfo.setNickname(entity.nickname);
            userInfo.setHeadImgUrl(entity.headImgUrl);

            UserInfoUtils.savaLocal(userInfo);

            refreshUserInfo(userInfo);
        }
    }

    private void refreshUserInfo(UserInfo userInfo) {
        initUserInfo(userInfo.getHeadImgUrl(), userInfo.getNickname(), userInfo.getMobile());
    }

    /**
     * Update results are not used by this screen.
     */
    @Override
    public void onUpdateSucc(boolean succ, String error) {

    }

    /**
     * Sets the shop label for a logged-in user and shows the version text given here.
     */
    @Override
    public void getDataFromArgument() {
        super.getDataFromArgument();
        if (TokenManager.getInstance().isLogin()) {
            tvLoginShop.setText("我的知识店铺");
        }

        String versionName = "1.0.2";
        tvCurrVersion.setText(versionName);
    }

    @Override
    public ModifyPresenter getPresenter() {
        return new ModifyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center;
    }

    /**
     * Draws from stored info, hides the back arrow since this is a tab root, and wires the item
     * clicks.
     */
    @Override
    public void initView() {
        UserInfo userInfo = UserInfoUtils.getUserInfo();
        initUserInfo(userInfo.getHeadImgUrl(), userInfo.getNickname(), userInfo.getMobile());
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("竹子好课");

        itemMyInfo.setListener(mItemListener);
        itemServ.setListener(mItemListener);
        itemPrivacy.setListener(mItemListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for this code, including a cancel, redraws from the stored info that
        // MyInfoActivity may have changed.
        if (requestCode == REQ_CODE_MODIFY) {
            refreshUserInfo(UserInfoUtils.getUserInfo());
        }
    }

    /**
     * The name falls back to the mobile number: with an empty name and mobile "123", "123" is
     * shown. The login check runs after the name branch, so when logged out it hides the nickname
     * and replaces the label set above.
     */
    public void initUserInfo(String headUrl, String name, String mobile) {

        if (TextUtils.isEmpty(name)) {
            name = mobile;
        }

        if (!TextUtils.isEmpty(name)) {
            tvNickname.setVisibility(View.VISIBLE);
            tvNickname.setText(name);

            tvLoginShop.setText("我的知识店铺");

        }

        if (!TokenManager.getInstance().isLogin()) {
            tvNickname.setVisibility(View.GONE);
            tvLoginShop.setText("登录/注册");
            layoutLogoutContainer.setVisibility(View.GONE);
            itemMyInfo.setVisibility(View.GONE);
        } else {
            itemMyInfo.setVisibility(View.VISIBLE);
            layoutLogoutContainer.setVisibility(View.VISIBLE);
            // A logged-in user with no avatar URL gets the logged-in default image; otherwise the
            // image is loaded remotely.
            if (TextUtils.isEmpty(headUrl)) {
                ivUserHeader.setImageResource(R.mipmap.center_login_header_def);
            } else {
                // Loads the avatar as a center-cropped bitmap, showing the logged-out default
                // while loading or on error.
                Glide.with(getActivity())
                        .load(headUrl)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.mipmap.center_unlogin_header_def)
                        .error(R.mipmap.center_unlogin_header_def)
                        .into(new BitmapImageViewTarget(ivUserHeader) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // The bitmap can arrive after the fragment is detached;
                                // getActivity() is then null and the result is dropped.
                                if (getActivity() == null) {
                                    return;
                                }
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                // Rounds the avatar into a circle before showing it.
                                circularBitmapDrawable.setCircular(true);
                                ivUserHeader.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        }
    }

    /**
     * The shop label opens the shop page and reports the click when logged in, otherwise it opens
     * login.
     */
    @OnClick({R.id.tv_login_shop, R.id.tv_my_course, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_shop:

                if(TokenManager.getInstance().isLogin()) {
                    HaoKeWebViewActivity.startActivity(getActivity(), "https://www.course-site.example/m/my/register", "我的知识店铺", false);
                    sendReport("MyShop", "https://www.course-site.example/m/my/register");
                }else {
                    LoginActivity.startActivity(getActivity());
                }
                break;

            // The cast assumes this fragment is hosted by MainActivity; the course tab is then
            // selected there.
            case R.id.tv_my_course:
                ((MainActivity) getActivity()).setCourseTab();

                break;
            case R.id.tv_logout:
                exit();
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered when the view is first created and removed only in onDestroy, so a recreated
        // view keeps the one registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This screen has no no-data view to hide on reconnect.
     */
    @Override
    public void hideNoDataView() {

    }

    /**
     * The two checks are independent. A login carrying user info redraws at once from the event,
     * then asks the presenter for fresh info, whose reply arrives in onRspUserInfo. A logout
     * restores the logged-out look and clears the token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLogin(LoginEvent event) {

        if (null != event.userInfo && event.type == LoginEvent.TYPE_LOGIN_IN) {
            refreshUserInfo(event.userInfo);
            presenter.reqUserInfo(getActivity());
        }

        if (event.type == LoginEvent.TYPE_LOGIN_OUT) {
            // Matches what initUserInfo shows when logged out, and also resets the avatar to its
            // logged-out default.
            ivUserHeader.setImageResource(R.mipmap.center_unlogin_header_def);
            tvNickname.setVisibility(View.GONE);
            tvLoginShop.setText("登录/注册");
            layoutLogoutContainer.setVisibility(View.GONE);
            itemMyInfo.setVisibility(View.GONE);
            TokenManager.getInstance().clearToken();
        }
    }


    /**
     * A forced logout (UnLoginEvent, posted by CommonOperation.logoutOperate) ends the session as exit does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnLogin(UnLoginEvent event) {
        // The logout LoginEvent that exit posts returns to onWXLogin, which clears the token.
        exit();
    }

    /**
     * Sends a click event right away, carrying the opened URL as the "jumpUrl" parameter.
     */
    private void sendReport(String eventName, String jumpUrl) {
        ReportUtils.businessReportImmediately(
                BusinessNo.BusinessEventType.CLICK,
                eventName,
                new CustomParams()
                        .addParam("jumpUrl", jumpUrl)
        );
    }
}
