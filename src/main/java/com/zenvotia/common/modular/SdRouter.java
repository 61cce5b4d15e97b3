package com.zenvotia.common.modular;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 模块间页面跳转，包装 ARouter 的 Postcard：
 * SdRouter.newInstance(path).addFlag(flag).withBundle(bundle).navigation(context)
 */
public class SdRouter {

    /**
     * One Postcard per instance; each builder call changes it and returns this.
     */
    private Postcard postcard;

    private SdRouter(String path) {
        // Built when the instance is created, so the path is fixed per SdRouter.
        postcard = ARouter.getInstance().build(path);
    }

    public static SdRouter newInstance(String path) {
        return new SdRouter(path);
    }

    public SdRouter addFlag(int flag) {
        postcard.addFlags(flag);
        return this;
    }

    public SdRouter withBundle(SdBundle bundle) {
        postcard.with(bundle.build());
        return this;
    }

    public void navigation(Context context) {
        postcard.navigation(context);
    }

    /**
     * 以 startActivityForResult 方式打开，结果回到 activity 的 onActivityResult
     */
    public void navigation(Activity activity, int requestCode) {
        postcard.navigation(activity, requestCode);
    }
}
