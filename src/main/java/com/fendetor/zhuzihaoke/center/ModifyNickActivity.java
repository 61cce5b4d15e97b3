/*
 * Screen for editing the user's nickname, driven through ModifyPresenter with this activity as its
 * callback. Saving sends the new nickname, and on success asks the presenter for fresh user info.
 * The nickname and head image URL from that reply are written into the locally stored UserInfo,
 * and then the screen returns RESULT_OK and closes. The caller starts it for a result and rereads
 * the stored UserInfo when RESULT_OK arrives.
 */
package com.fendetor.zhuzihaoke.center;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.base.BaseActivity;
import com.zenvotia.common.utils.SdToast;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.center.modify.ModifyContract;
import com.fendetor.zhuzihaoke.center.modify.ModifyPresenter;
import com.fendetor.zhuzihaoke.http.rsp.PUserInfoEntity;

public class ModifyNickActivity extends BaseActivity<ModifyPresenter> implements ModifyContract.CallBack{

    /**
     * Nickname read from local UserInfo at start; stays null if none was stored or it was empty.
     */
    private String mNickOld;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @BindView(R.id.btn_ok)
    Button mBtnOk;

    @BindView(R.id.modify_nick_edittxt)
    EditText mEditTxt;

    /**
     * The caller must handle onActivityResult for requestCode; RESULT_OK means the stored UserInfo
     * now holds the new nickname.
     */
    public static final void startModifyNickActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ModifyNickActivity.class), requestCode);
    }

    @Override
    public ModifyPresenter getPresenter() {
        return new ModifyPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modifynick_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getResources().getString(R.string.myinfo_modify_nickname);
        mTxtTitle.setText(title);
        // The watcher is attached before the field is filled, so setting a stored nickname below
        // fires afterTextChanged and re-enables the button; with no stored nickname it stays
        // disabled.
        mBtnOk.setEnabled(false);
        mEditTxt.addTextChangedListener(txtWatcher);

        UserInfo userInfo = UserInfoUtils.getUserInfo();
        if(userInfo != null) {
            String nickname = userInfo.getNickname();
            if(!TextUtils.isEmpty(nickname)) {
                mNickOld = nickname;
                mEditTxt.setText(mNickOld);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(  mEditTxt != null && txtWatcher != null ){
            mEditTxt.removeTextChangedListener(txtWatcher);
        }
    }

    /**
     * Reached after reqUserInfo. On success the server's nickname and head image URL replace the
     * local ones and are saved before RESULT_OK is set, so the caller reads updated data. On
     * failure the message is shown and the screen stays open.
     */
    @Override
    public void onRspUserInfo(PUserInfoEntity respEntity, boolean isSuc, String msg) {
        if(isSuc ) {
            String nick = respEntity.nickname;
            String picUrl =respEntity.headImgUrl;
            UserInfo userInfo = UserInfoUtils.getUserInfo();
            userInfo.setNickname(nick);
            userInfo.setHeadImgUrl(picUrl);
            UserInfoUtils.savaLocal(userInfo);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            SdToast.showNormal( msg);
        }
    }

    @Override
    public void onUpdateSucc(boolean isSuc, String msg) {
        //update info
        if(isSuc) {
            presenter.reqUserInfo(this);
        } else {
            SdToast.showNormal( msg);
        }
    }

    @OnClick({R.id.img_left,
            R.id.btn_ok
    })
    public void onItemClick(View view){
        switch (view.getId()){
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_ok:
                String text = mEditTxt.getText().toString();
                if(TextUtils.isEmpty(text)) {
                    SdToast.showNormal(getResources().getString(R.string.myinfo_modifynick_empty));
                } else {
                    // Only a zero-length string is rejected, so whitespace-only text is sent as
                    // is; null goes in the picture slot and only the nickname is supplied.
                    presenter.updateMyInfo(this,text,null);
                }
                break;
        }
    }

    private TextWatcher txtWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                mBtnOk.setEnabled(false);
            } else mBtnOk.setEnabled(true);
        }
    };
}
