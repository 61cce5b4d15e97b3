/*
 * Profile screen showing the stored nickname and avatar, with two edit paths that both report back
 * through ModifyPresenter. Tapping the nickname row opens ModifyNickActivity for a result, and on
 * RESULT_OK the screen redisplays the stored UserInfo. Tapping the avatar row opens the gallery
 * picker. The chosen image goes through a square UCrop session, the cropped file is uploaded
 * through UploadImgUtil, and the returned picture URL is sent to the presenter. When the presenter
 * reports success, that URL is written into the stored UserInfo and shown. The steps are linked
 * through onActivityResult request codes and the pImgEntity field.
 */
package com.fendetor.zhuzihaoke.center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.base.BaseActivity;
import com.zenvotia.common.utils.SdToast;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.center.modify.ModifyContract;
import com.fendetor.zhuzihaoke.center.modify.ModifyPresenter;
import com.fendetor.zhuzihaoke.center.views.MyInfoItemView;
import com.fendetor.zhuzihaoke.http.rsp.PImgEntity;
import com.fendetor.zhuzihaoke.http.rsp.PUserInfoEntity;
import com.fendetor.zhuzihaoke.utils.UploadImgUtil;
import com.fendetor.zhuzihaoke.utils.getPhotoFromPhotoAlbum;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MyInfoActivity extends BaseActivity<ModifyPresenter> implements ModifyContract.CallBack,
        EasyPermissions.PermissionCallbacks{

    /**
     * Last successful upload result; onUpdateSucc reads its picture URL, so it is set before
     * updateMyInfo is called with that picture.
     */
    private PImgEntity pImgEntity;

    /**
     * Request codes that let onActivityResult tell nickname edits from gallery picks; they must
     * differ from each other and from UCrop.REQUEST_CROP to be separate switch cases.
     */
    private final int REQ_CODE_MODIFYNICK = 0x10;
    private final int REQ_CODE_ABLUM = 0x11;

    public static final void startMyInfoActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MyInfoActivity.class),requestCode);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.item_img)
    MyInfoItemView itemUserIc;
    @BindView(R.id.item_nick)
    MyInfoItemView itemNick;

    @Override
    public ModifyPresenter getPresenter() {
        return new ModifyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myinfo;
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getResources().getString(R.string.myinfo_title);
        tvTitle.setText(title);

        UserInfo userInfo = UserInfoUtils.getUserInfo();
        if(userInfo != null) {
            setInfo(userInfo);
        }

        // Nickname edits come back under REQ_CODE_MODIFYNICK and avatar picks under
        // REQ_CODE_ABLUM.
        itemNick.setListener((view, position) -> ModifyNickActivity.startModifyNickActivity(this,REQ_CODE_MODIFYNICK));
        itemUserIc.setListener((view,position) -> goPhotoAlbum());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the RESULT_OK test, because a crop error arrives with RESULT_ERROR and
        // would otherwise return without a message.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            SdToast.showNormal( "裁剪失败");
        }
        if(resultCode != RESULT_OK) {
            return;
        }
        // Cancelled or failed results have already returned, so each branch can assume the child
        // activity succeeded.
        switch (requestCode) {
            case REQ_CODE_MODIFYNICK:
                //刷新用户信息显示
                UserInfo userInfo = UserInfoUtils.getUserInfo();
                // ModifyNickActivity saved the new nickname before returning, so rereading storage
                // is enough and no network call is made here.
                setInfo(userInfo);
                break;
            case REQ_CODE_ABLUM:
                //相册
                String realPath = getPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
                Log.d(className,"[onActivityResult] photoPath:"+ realPath);

                //裁剪图片
                startCrop(data.getData());
                break;
            case UCrop.REQUEST_CROP:
                // UCrop hands back the Uri of the destination file set in startCrop, and that
                // file's path is what gets uploaded.
                final Uri uri = UCrop.getOutput(data);
                String rPath = uri.getPath();
                Log.d(className,"[onActivityResult] rPath:"+ rPath);

                // Upload and profile update are two steps. A successful upload stores the entity
                // and sends only its picture URL to the presenter, with a null nickname. The
                // stored UserInfo changes later, in onUpdateSucc, not here.
                UploadImgUtil.uploadImg(MyInfoActivity.this,rPath,new UploadImgUtil.IPicUploadListener(){
                    @Override
                    public void callBack(PImgEntity entity, boolean isSuc, String msg) {
                        if(isSuc) {
                            pImgEntity = entity;
                            presenter.updateMyInfo(MyInfoActivity.this,null,entity.picture);
                        } else {
                            SdToast.showNormal( msg);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Opens the system picker for any image type; the result returns under REQ_CODE_ABLUM.
     */
    private void goPhotoAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQ_CODE_ABLUM);
    }

    @OnClick({R.id.iv_back})
    public void onItemClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                // Both the back arrow and the back key report RESULT_CANCELED to the caller,
                // whatever edits were made here.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Only shows a toast; nothing stored or displayed changes here.
     */
    @Override
    public void onRspUserInfo(PUserInfoEntity respEntity, boolean isSuc, String msg) {
        if(isSuc ) {
            SdToast.showNormal( "更新成功~");
        } else {
            SdToast.showNormal( msg);
        }
    }

    @Override
    public void onUpdateSucc(boolean isSuc, String msg) {
        // Reached after the picture-only update that follows an upload. When pImgEntity is
        // non-null, its picture URL is saved into local UserInfo and the rows are redrawn; while
        // it is still null, no local change is made.
        if(isSuc ) {
            //更新头像成功
            if(pImgEntity != null) {
                UserInfo userInfo = UserInfoUtils.getUserInfo();
                userInfo.setHeadImgUrl(pImgEntity.picture);
                UserInfoUtils.savaLocal(userInfo);

                setInfo(userInfo);
            }
        } else {
            SdToast.showNormal( msg);
        }
    }

    /**
     * Redraws both rows from a UserInfo. The avatar loads through Glide with a flat placeholder
     * colour and is handed to the row's setRightImge once ready.
     */
    private void setInfo(UserInfo userInfo) {
        itemNick.setRightTxt(userInfo.getNickname());

        String headImgUrl = userInfo.getHeadImgUrl();
        int defColor = getResources().getColor(R.color.color_f1f1f1);

        Glide.with(getContext())
                .load(headImgUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder( new ColorDrawable(defColor))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> glideAnimation) {
                        itemUserIc.setRightImge(resource);
                    }
                });
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(this, "相关权限获取成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(this, "请同意相关权限，否则功能无法使用", Toast.LENGTH_SHORT).show();
    }

    /**
     * Crops into one fixed file in the external cache, which each crop overwrites. The 1:1 ratio
     * and the oval dimmed layer give a square avatar framed as a circle.
     */
    private void startCrop(Uri source) {
        String IMAGE_SAVE_NAME = "uCrop.jpg";
        Uri destinationUri = Uri.fromFile(new File(getExternalCacheDir(), IMAGE_SAVE_NAME));
        UCrop.Options options = new UCrop.Options();
        UCrop uCrop = UCrop.of(source, destinationUri);

        //设置裁剪框比例
        uCrop.withAspectRatio(1, 1);

        /**
         *  Sets the tools that will be included in the crop activity.
         * {@link ALL}, {@link NONE} or a combination of {@link ROTATE}, {@link SCALE} and {@link ASPECT_RATIO}
         * A set of tools will dynamically define options in the crop activity such as transformation tools' controls.
         * Respectively - radio buttons for setting aspect ratio, rotation angle and image scale sliders.
         *
         * 给 UCrop 设置一个或全部的工具(包括:旋转屏幕、水平倾斜、缩放比例)
         * 以便动态决定裁剪的功能等
         */
        options.setAllowedGestures(1 | 2, 0, 1 | 2);

        //标题
        options.setToolbarTitle("移动和缩放");

        options.setCropGridStrokeWidth(2);//裁剪网格线粗细
        options.setCropFrameStrokeWidth(10);//裁剪框线粗细
        options.setMaxScaleMultiplier(3);//最大缩放比例（图片相对初始大小）
        options.setHideBottomControls(true);//隐藏底部控制组件
        options.setShowCropGrid(false);
        options.setOvalDimmedLayer(true);//椭圆
        options.setShowCropFrame(false);

        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));//标题文字颜色
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));
        options.setToolbarColor(Color.parseColor("#000000"));
        options.setStatusBarColor(Color.parseColor("#000000"));

        options.setCropGridColor(Color.parseColor("#ffffff"));
        options.setCropFrameColor(Color.parseColor("#ffffff"));

        // The options take effect only once attached here, before start launches the crop
        // activity, whose result returns under UCrop.REQUEST_CROP.
        uCrop.withOptions(options);

        uCrop.start(MyInfoActivity.this);
    }
}
