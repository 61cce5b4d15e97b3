// Stand-in for the QQ open SDK (com.tencent.tauth), which only talks to an installed QQ app.
package com.tencent.tauth;

/**
 * Hears how a QQ share ended.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
