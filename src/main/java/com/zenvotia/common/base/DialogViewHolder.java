/*
 * View holder that also keeps the dialog set through setDialog.
 */
package com.zenvotia.common.base;

import android.app.Dialog;

public class DialogViewHolder extends BaseViewHolder {
    protected Dialog dialog;

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
