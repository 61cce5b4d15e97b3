/*
 * Turns an API error code and message into feedback for the user through a lazily created
 * singleton. errorDispose appends the code to the message and, for the dialog types, checks the
 * context. Types A, B and C show at most one SdDialog at a time; each is built asynchronously and
 * tracked by isErrorDialogShow. Type D shows an optional toast and runs an optional callback.
 * MessageSpecial builds a SpannableStringBuilder with coloured ranges that can be passed in as the
 * message.
 */
package com.zenvotia.common.http.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.SdToast;
import com.zenvotia.common.view.dialog.SdDialog;

public class NetErrorDispose {

    private static final String TAG = NetErrorDispose.class.getSimpleName();

    //A  仅显示弹窗，只有一个肯定键
    //B  仅显示弹窗，只有一个肯定键
    //C  仅显示弹窗，有肯定键与否定键
    //D  仅提示，不进行其他操作
    public enum ResultCodeType {
        /**
         * A and B differ only in dialog content. A sets a title, defaulting to 提示, and a 我知道了
         * button. B has no title and a 知道了 button.
         */
        A, B, C, D
    }

    ;

    public enum DisposeType {
        RETRY
    }

    public static class MessageSpecial {
        /**
         * Stays null until setMessage runs, and setTextColor dereferences it, so setMessage must
         * be called first.
         */
        private SpannableStringBuilder message;


        public SpannableStringBuilder getSpannableStringBuilder() {
            return message;
        }

        public MessageSpecial setMessage(String message) {
            this.message = new SpannableStringBuilder(message);
            return this;
        }

        /**
         * start and end are character offsets into the message. For example,
         * setMessage("abcdef").setTextColor(c, 0, 3) colours "abc". SPAN_INCLUSIVE_EXCLUSIVE lets
         * text inserted at start take the colour, but not text inserted at end.
         */
        public MessageSpecial setTextColor(int colorInt, int start, int end){
            message.setSpan(new ForegroundColorSpan(colorInt), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }
    }

    public interface Constants {
        // 服务异常，请联系客服反馈
        String ERROR_SERVICE_CALL = "服务异常，请联系客服反馈";
        // 服务异常，请重试
        String ERROR_SERVICE_RETRY = "服务异常，请重试";
        // 无权限操作，请联系客服反馈
        String ERROR_PERMISSION_CALL = "无权限操作，请联系客服反馈";
        //请求超时
        String ERROR_REQUEST_RETRY = "请求超时，请重试";
    }


    private NetErrorDispose() {
    }

    private static volatile NetErrorDispose instance;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the second null check stops two threads from both creating one.
     */
    public static NetErrorDispose getInstance() {
        if (instance == null) {
            synchronized (NetErrorDispose.class) {
                if (instance == null) {
                    instance = new NetErrorDispose();
                }
            }
        }
        return instance;
    }


    /**
     * The flag lives in the singleton, so one open error dialog suppresses dialogs from every
     * caller, not only the one that opened it.
     */
    private boolean isErrorDialogShow;

    /**
     * The flag is set before the dialog is created and cleared on dismiss. While it is set, further
     * A, B and C errors show no dialog.
     */
    private void showErrorDialog(SdDialog dialog) {
        dialog.show();
        isErrorDialogShow = true;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isErrorDialogShow = false;
            }
        });
    }

    /**
     * Returns true when no dialog may be shown. A null context shows a toast only. A destroyed
     * Activity shows nothing. Any context that is not an Activity logs and toasts the message
     * instead. Only a live Activity returns false.
     */
    private boolean verifyContext(Context context, String message) {
        if (context == null) {
            SdToast.showNormal("context 为null");
            return true;
        } else if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return true;
            }
        } else {
            LogUtils.errorMemory(TAG, "NetErrorDispose context需要传递Activity实例");
            SdToast.showNormal(message);
            return true;
        }
        return false;
    }


    /**
     * @return 该异常是否做了处理, 做了处理true 或者 false
     */
    public boolean errorDispose(Context context, int code, Object msg, ResultCodeType resultCodeType, String title, DialogInterface.OnClickListener listener, boolean isToast) {
        // Overload with no callback, so type D can at most toast.
        return errorDispose(context, code, msg, resultCodeType, title, listener, isToast, null);
    }


    /**
     * @param msg String 或 SpannableStringBuilder（可由 MessageSpecial 生成，用来处理msg指定位置的字体颜色）
     * @return 该异常是否做了处理
     */
    public boolean errorDispose(Context context, int code, Object msg, ResultCodeType resultCodeType, String title, DialogInterface.OnClickListener listener, boolean isToast, DirectDisposeWayCallback callListener) {
        // A String becomes msg plus "(code)"; for example, 服务异常，请重试 with code 500 gives
        // 服务异常，请重试(500). A SpannableStringBuilder is appended to in place, so the caller's builder
        // gains "(code)" and keeps its spans. Any other type, including null, returns false and
        // shows nothing.
        SpannableStringBuilder message = null;
        if (msg instanceof String) {
            message = new SpannableStringBuilder(msg + "(" + code + ")");
        } else if (msg instanceof SpannableStringBuilder) {
            message = ((SpannableStringBuilder) msg).append("(").append(String.valueOf(code)).append(")");
        }
        if (message == null) {
            return false;
        }
        // Type D needs no context because it only toasts, so only the other types pass through
        // verifyContext. A failed check returns false even when verifyContext has already shown a
        // toast.
        if (resultCodeType != ResultCodeType.D) {
            if (verifyContext(context, message.toString())) {
                return false;
            }
        }

        // Stays false only when resultCodeType is null. Types A, B and C return true even when the
        // dialog is skipped because another one is showing.
        boolean isDispose = false;
        if (resultCodeType == ResultCodeType.A) {
            isDispose = true;
            if (!isErrorDialogShow) {
                // The flag is claimed now, not when asyncCreate calls back, so an error that
                // arrives in between cannot open a second dialog.
                isErrorDialogShow = true;
                new SdDialog.Builder(context)
                        .setTitle(title == null ? "提示" : title)
                        .setMessage(message)
                        .setPositiveButton("我知道了", listener)
                        .asyncCreate(new SdDialog.AsyncCreateDialogCallback() {
                            @Override
                            public void createDialog(SdDialog dialog) {
                                showErrorDialog(dialog);
                            }
                        });
            }
        } else if (resultCodeType == ResultCodeType.B) {
            isDispose = true;
            if (!isErrorDialogShow) {
                isErrorDialogShow = true;
                new SdDialog.Builder(context)
                        .setMessage(message)
                        .setPositiveButton("知道了", listener)
                        .asyncCreate(new SdDialog.AsyncCreateDialogCallback() {
                            @Override
                            public void createDialog(SdDialog dialog) {
                                showErrorDialog(dialog);
                            }
                        });
            }
        } else if (resultCodeType == ResultCodeType.C) {
            isDispose = true;
            if (!isErrorDialogShow) {
                isErrorDialogShow = true;
                new SdDialog.Builder(context)
                        .setTitle(title == null ? "警告" : title)
                        .setMessage(message)
                        .setPositiveButton("确定", listener)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .asyncCreate(new SdDialog.AsyncCreateDialogCallback() {
                            @Override
                            public void createDialog(SdDialog dialog) {
                                showErrorDialog(dialog);
                            }
                        });
            }
        } else if (resultCodeType == ResultCodeType.D) {
            isDispose = true;
            // The toast and the callback are independent: either, both or neither may run.
            if (isToast) {
                SdToast.showNormal(message.toString());
            }
            if (callListener != null) {
                callListener.specialDispose();
            }
        } else {
            // Reached only when resultCodeType is null and verifyContext accepted the context,
            // because all four enum values are handled above.
            LogUtils.info(TAG, "此API错误没有enum定义");
        }

        return isDispose;
    }

    /**
     * Lets a type D caller run its own handling after the optional toast.
     */
    public interface DirectDisposeWayCallback {
        /**
         * 做特殊处理
         */
        void specialDispose();
    }
}
