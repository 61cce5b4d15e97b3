package com.zenvotia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.zenvotia.common.view.dialog.SdDialog;

/**
 * 错误码 接口提示处理 统一管理
 */
public class ErrorEnumUtil {
    private static final String TAG = "ErrorEnumUtil";

    private ErrorEnumUtil() {
    }

    private static volatile ErrorEnumUtil instance;

    public static ErrorEnumUtil getInstance() {
        if (instance == null) {
            synchronized (ErrorEnumUtil.class) {
                if (instance == null) {
                    instance = new ErrorEnumUtil();
                }
            }
        }
        return instance;
    }

    //A 标题+弹框一个按钮(我知道了)
    //B 弹框一个按钮(知道了)
    //C 标题+二个按钮(确定/取消)
    //D Toast提示
    public enum ResultCodeType {
        /**
         * D shows a toast and needs no Activity; A, B and C show dialogs and need a live Activity.
         */
        A, B, C, D
    }

    public enum DisposeType {
        //重试
        RETRY
    }

    public interface DirectDisposeWayCallback {
        void specialDispose();
    }

    public interface Constants {
        /**
         * 请求超时，请重试
         */
        String ERROR_REQUEST_RETRY = "请求超时，请重试";
        /**
         * 服务异常，请重试
         */
        String ERROR_SERVICE_RETRY = "服务异常，请重试";
        /**
         * 服务异常，请联系客服反馈
         */
        String ERROR_SERVICE_CALL = "服务异常，请联系客服反馈";
        /**
         * 无权限操作，请联系客服反馈
         */
        String ERROR_PERMISSION_CALL = "无权限操作，请联系客服反馈";
    }


    //显示弹框 避免多次弹框重叠Dialog
    private boolean isErrorDialogShow;
    /**
     * The flag is set before the dismiss listener is attached, so no second error dialog stacks
     * while this one is showing.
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
     * This returns true when handling must be refused: a null context, a destroyed Activity, or a
     * non-Activity context, which gets a plain toast instead.
     */
    private boolean verifyContext(Context context, String msg) {
        boolean rejectDisposeResult = false;
        if (context == null) {
            SdToast.showNormal("context 为null");
            rejectDisposeResult = true;
        } else {
            if (context instanceof Activity) {
                if (((Activity) context).isDestroyed()) {
                    //页面已销毁
                    rejectDisposeResult = true;
                }
            } else {
                LogUtils.error(TAG, "ErrorEnumUtil context需要传递Activity实例");
                SdToast.showNormal(msg);
                rejectDisposeResult = true;
            }
        }
        return rejectDisposeResult;
    }

    public boolean errorDispose(Context context,
                                final int stateCode,//原生对应的错误码
                                final Object msg,//对应后台的message描述，String或SpannableStringBuilder
                                ResultCodeType resultCodeType,
                                String title,//标题
                                final DialogInterface.OnClickListener listener,
                                boolean canShowToast) {
        return errorDispose(context, stateCode, msg, resultCodeType, title, listener, canShowToast, null);
    }

    /**
     * Returns true when the error was handled or a dialog is already showing, and false for an
     * unknown msg type, a rejected context, or a null type.
     */
    public boolean errorDispose(Context context,
                                final int stateCode,//原生对应的错误码
                                final Object msg,//对应后台的message描述，String或SpannableStringBuilder
                                ResultCodeType resultCodeType,
                                String title,//标题
                                final DialogInterface.OnClickListener listener,
                                boolean canShowToast,
                                DirectDisposeWayCallback directDisposeWayCallback) {

        //message后拼接原生错误码，如 "服务异常，请联系客服反馈(10007)"
        SpannableStringBuilder sb = null;
        if (msg instanceof String) {
            // For example, a msg of "服务异常" with code 10007 becomes "服务异常(10007)".
            sb = new SpannableStringBuilder(msg + "(" + stateCode + ")");
        } else if (msg instanceof SpannableStringBuilder) {
            //直接在传入的SpannableStringBuilder上追加错误码
            sb = ((SpannableStringBuilder) msg).append("(").append(String.valueOf(stateCode)).append(")");
        }

        // A msg that is neither a String nor a SpannableStringBuilder, including null, is not
        // handled.
        if (sb == null) {
            //未知的错误信息
            return false;
        }
        // Type D skips the context check because a toast needs no Activity.
        if (resultCodeType != ResultCodeType.D) {
            //错误处理采用弹框 context不能为空
            if (verifyContext(context, sb.toString())) return false;
        }
        if (resultCodeType == ResultCodeType.A) {
            // While an error dialog is visible, new errors are swallowed but still reported as
            // handled.
            if (isErrorDialogShow) return true;
            isErrorDialogShow = true;
            new SdDialog.Builder(context)
                    .setTitle(title == null ? "提示" : title)
                    .setMessage(sb)
                    .setPositiveButton("我知道了", listener)
                    .asyncCreate(new SdDialog.AsyncCreateDialogCallback() {
                        @Override
                        public void createDialog(SdDialog sdDialog) {
                            // The flag was set before the asynchronous build, so a second quick
                            // call stops at the check above.
                            showErrorDialog(sdDialog);
                        }
                    });
            return true;
        } else if (resultCodeType == ResultCodeType.B) {
            if (isErrorDialogShow) return true;
            isErrorDialogShow = true;
            new SdDialog.Builder(context)
                    .setMessage(sb)
                    .setPositiveButton("知道了", listener)
                    .asyncCreate(new SdDialog.AsyncCreateDialogCallback() {
                        @Override
                        public void createDialog(SdDialog sdDialog) {
                            showErrorDialog(sdDialog);
                        }
                    });
            return true;
        } else if (resultCodeType == ResultCodeType.C) {
            if (isErrorDialogShow) return true;
            isErrorDialogShow = true;
            new SdDialog.Builder(context)
                    .setTitle(title == null ? "警告" : title)
                    .setMessage(sb)
                    .setPositiveButton("确定", listener)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //取消
                            dialog.dismiss();
                        }
                    }).asyncCreate(new SdDialog.AsyncCreateDialogCallback() {
                @Override
                public void createDialog(SdDialog sdDialog) {
                    showErrorDialog(sdDialog);
                }
            });
            return true;
        } else if (resultCodeType == ResultCodeType.D) {
            // canShowToast only controls the toast; the callback runs either way.
            if (canShowToast) SdToast.showNormal(sb.toString());
            if (directDisposeWayCallback != null) directDisposeWayCallback.specialDispose();
            return true;
        } else {
            // Only reached when resultCodeType is null.
            LogUtils.info(TAG, "此API错误没有enum定义");
            return false;
        }
    }


    public static class MessageSpecial {
        private SpannableStringBuilder sb;

        public MessageSpecial setMessage(String msg) {
            this.sb = new SpannableStringBuilder(msg);
            return this;
        }

        /**
         * start and end are character offsets into the message; setMessage must be called first or
         * sb is null.
         */
        public MessageSpecial setTextColor(int color, int start, int end) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            sb.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder getSpannableStringBuilder() {
            return sb;
        }
    }
}
