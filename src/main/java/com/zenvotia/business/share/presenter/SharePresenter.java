package com.zenvotia.business.share.presenter;

import com.zenvotia.business.share.ShareActivity;
import com.zenvotia.common.base.BasePresenter;

/**
 * 分享内容
 */
public class SharePresenter extends BasePresenter<ShareActivity> {
}
