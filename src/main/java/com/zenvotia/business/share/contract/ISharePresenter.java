/*
 * Declares init(), the setup step a share presenter runs before sharing.
 */
package com.zenvotia.business.share.contract;

/**
 * 分享基类，各第三方继承
 */

public interface ISharePresenter {

    void init();
}
