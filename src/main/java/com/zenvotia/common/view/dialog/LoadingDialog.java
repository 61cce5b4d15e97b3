/*
 * Wraps a full-screen loading dialog created by reflection from a given Dialog subclass, using its
 * (Context, int) constructor with the DefaultLoadingDialog theme. It only works for an Activity
 * context. Otherwise, or if construction fails, the wrapped dialog stays null and cancel, show and
 * isShowing do nothing or report false. show files the dialog in DialogManager under the
 * Activity's local class name, and the dismiss listener removes that key again.
 * DialogManager.dismiss for that Activity's name therefore closes it.
 */
package com.zenvotia.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zenvotia.common.R;
import com.zenvotia.common.utils.LogUtils;

import java.lang.reflect.Constructor;

/**
 * 加载中弹窗
 */

public class LoadingDialog {
    /**
     * Stays null when the context is not an Activity or reflective construction fails, and every
     * public method checks for that.
     */
    private Dialog loadingDialog;
    //根据加载Dialog所依附的activity，让对应的activity对应的Dialog全部dismiss
    private String dialogBelongActivityName;

    public LoadingDialog(Context context, Class<Dialog> dialogClass) {
        initView(context, dialogClass);
    }

    private void initView(Context context, Class<Dialog> dialogClass) {
        // A non-Activity context leaves loadingDialog null, so the wrapper silently does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        dialogBelongActivityName = ((Activity) context).getLocalClassName();

        loadingDialog = newInstanceByConstructor(context, dialogClass);
        if (loadingDialog == null) {
            return;
        }
        // The dialog's own context is a themed wrapper, so show() finds the Activity through this.
        loadingDialog.setOwnerActivity((Activity) context);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The listener removes the whole key, so DialogManager loses every dialog filed under this
        // Activity's name, not only this one.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogManager.get().remove(dialogBelongActivityName);
            }
        });

        // When the Activity is already destroyed, the dialog is kept with its listener but keeps
        // the theme's window size.
        if (((Activity) context).isDestroyed()) {
            LogUtils.errorMemory(null, "loadingDialog准备show时activity不存在");
            return;
        }

        // Stretches the window to the full screen in both directions.
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private Dialog newInstanceByConstructor(Context context, Class<Dialog> dialogClass) {
        Dialog dialog = null;
        try {
            // getDeclaredConstructor also finds non-public constructors, and setAccessible allows
            // calling them. Any failure, such as a missing (Context, int) constructor, is printed
            // and yields null.
            Constructor<Dialog> dialogConstructor = dialogClass.getDeclaredConstructor(Context.class, Integer.TYPE);
            dialogConstructor.setAccessible(true);
            dialog = dialogConstructor.newInstance(context, R.style.DefaultLoadingDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public void cancel() {
        if (loadingDialog != null) {
            // Dismissing fires the listener set in initView, which unregisters the Activity's key.
            loadingDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public void show() {
        if (loadingDialog != null) {
            // The owner was set in initView, so this check stops a dialog from being shown over a
            // finishing or destroyed Activity.
            if (loadingDialog.getOwnerActivity() != null) {
                Activity activity = loadingDialog.getOwnerActivity();

                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            loadingDialog.show();
            // Registered only after a successful show, so a dialog skipped for a finishing or
            // destroyed Activity is never tracked.
            DialogManager.get().add(dialogBelongActivityName,loadingDialog);
        }
    }
}
