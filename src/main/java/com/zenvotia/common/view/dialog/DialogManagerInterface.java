package com.zenvotia.common.view.dialog;

import android.app.Dialog;

/**
 * Dialog管理器接口
 */

public interface DialogManagerInterface<T> {
    /**
     * 关闭Dialog
     */
    void dismiss(T tag);

    /**
     * 添加Dialog
     */
    void add(T tag, Dialog dialog);

    /**
     * 关闭所有Dialog
     */
    void dismissAll();

    /**
     * 移除Dialog引用
     *
     * @param tag 标识Key
     */
    void remove(T tag);

    /**
     * 移除所有Dialog引用
     */
    void removeAll();
}
