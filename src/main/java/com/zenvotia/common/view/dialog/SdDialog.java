/*
 * Provides a Dialog that is built only through the nested Builder, in one of two kinds. NORMAL
 * fills a fixed layout with a title, a message, an optional content view and up to two buttons.
 * CUSTOM takes a caller's view or layout and hands it to a BaseViewHolder. Builder.create, on the
 * main thread, or asyncCreate, posted to it, builds the content and then calls initDialogSize.
 * That call stores the builder in the dialog, sizes the window and files the dialog in
 * DialogManager under the context's key. The dialog keeps reading that builder afterwards: dismiss
 * hides the keyboard, destroys a custom holder, unregisters the key and closes the window.
 */
package com.zenvotia.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotia.common.ProductViewSetting;
import com.zenvotia.common.R;
import com.zenvotia.common.base.BaseViewHolder;
import com.zenvotia.common.base.DialogViewHolder;
import com.zenvotia.common.utils.DensityUtils;
import com.zenvotia.common.utils.DisplayUtils;

public class SdDialog extends Dialog {

    /**
     * Set by initDialogSize. dismiss, show, getViewHolder and isCustomDialog all read it, so they
     * expect a dialog that came from Builder.create or asyncCreate.
     */
    private Builder builder;

    public SdDialog(@NonNull Context context) {
        super(context);
    }

    public SdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        //隐藏键盘
        View view = getCurrentFocus();
        // Hides the soft keyboard using the focused view's window token while the window still
        // exists.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        //销毁ViewHolder
        if (builder.type == DialogType.CUSTOM && builder.holder != null) {
            // Unlinks the holder from this dialog before destroying it.
            if (builder.holder instanceof DialogViewHolder) {
                ((DialogViewHolder) builder.holder).setDialog(null);
            }
            builder.holder.onDestroy();
            // Clearing the holder makes a repeated dismiss skip this block, and getViewHolder
            // returns null afterwards.
            builder.holder = null;
        }

        // Removes the whole key, so any other dialog registered for the same Activity is no longer
        // tracked either.
        DialogManager.get().remove(builder.getDialogKey());

        super.dismiss();
    }

    /**
     * 获取该Dialog的ViewHolder
     */
    public BaseViewHolder getViewHolder() {
        return builder.holder;
    }

    /**
     * 初始化Dialog大小
     */
    public void initDialogSize(Builder builder) {
        // Window setup must happen on the main thread. Any other thread gets an
        // IllegalStateException.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("当前线程不是主线程，不允许初始化Dialog");
        }

        this.builder = builder;

        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // An explicit builder width wins. Otherwise CUSTOM wraps its content, and NORMAL uses
        // ProductViewSetting.dialogWidth_px or, when that is 0, 80% of the screen width. For
        // example, a 1080 px wide screen gives a width of 864 px.
        if (builder.dialogWidth != 0) {
            //自定义window大小
            lp.width = builder.dialogWidth;
        } else {
            if (builder.type != DialogType.NORMAL) {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                //自定义window比例大小
                int dialogWidth;
                if (ProductViewSetting.dialogWidth_px == 0) {
                    dialogWidth = (int) (DisplayUtils.getInstance(builder.context).getScreenWidth() * 0.8);
                } else {
                    dialogWidth = ProductViewSetting.dialogWidth_px;
                }
                lp.width = dialogWidth;
            }
        }

        // The height always follows the content, whatever the width rule was.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        // Registers the dialog when it is created, not when it is shown, unlike LoadingDialog.
        DialogManager.get().add(builder.getDialogKey(), this);
    }

    public boolean isCustomDialog() {
        return builder.type == DialogType.CUSTOM;
    }


    @Override
    public void show() {
        // Only an Activity context can be finishing.
        if (builder.context instanceof Activity && ((Activity) builder.context).isFinishing()) {
            return;
        }
        super.show();
    }

    /**
     * Receives the built dialog, always on the main thread.
     */
    public interface AsyncCreateDialogCallback {
        void createDialog(SdDialog dialog);
    }

    public enum DialogType {
        NORMAL, CUSTOM
    }

    public enum DialogStyle {
        DIALOG_TCPN, DIALOG_CP, DIALOG_TCP, DIALOG_NONE
    }

    /**
     * Collects the dialog's settings. type starts as NORMAL and becomes CUSTOM only through
     * setViewHolder.
     */
    public static class Builder {
        DialogInterface.OnClickListener positiveButtonClickListener;
        DialogInterface.OnClickListener negativeButtonClickListener;

        private SpannableStringBuilder message;
        private int layoutId;
        private View contentView;
        private BaseViewHolder holder;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Holds a View.TEXT_ALIGNMENT_* value that is passed straight to setTextAlignment.
         */
        private Integer messageAlign = View.TEXT_ALIGNMENT_CENTER;
        private int messageLineSpacing;
        private Context context;
        /**
         * A value of 0 means the width is chosen automatically in initDialogSize.
         */
        private int dialogWidth;
        private DialogType type;

        public Builder(Context context) {
            this.context = context;
            this.type = DialogType.NORMAL;
        }

        /**
         * Needs a holder and exactly one of contentView or a non-zero layoutId, and throws
         * otherwise. The holder's onCreate gets the view before it becomes the dialog content.
         */
        private SdDialog createCustom() {
            if (holder == null) {
                throw new IllegalStateException("BaseViewHolder为空");
            }
            if (contentView == null && layoutId == 0) {
                throw new IllegalStateException("view为空");
            }
            if (contentView != null && layoutId != 0) {
                throw new IllegalStateException("contentView或者layoutId请传递一个");
            }

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView;
            if (layoutId != 0) {
                // With a null parent, the layout root's own layout parameters are not applied.
                customView = inflater.inflate(layoutId, null);
            } else {
                customView = contentView;
            }

            holder.onCreate(customView);
            // Sizing and registration are not done here; createDialog does them next, through
            // initDialogSize.
            SdDialog dialog = new SdDialog(context, R.style.NormalDialogStyle);
            dialog.setContentView(customView);
            return dialog;
        }

        /**
         * Order matters: the content is built first, then initDialogSize stores the builder and
         * registers the dialog, and only then is the dialog handed to a DialogViewHolder.
         */
        private SdDialog createDialog() {
            SdDialog dialog = dialogInit();
            dialog.initDialogSize(this);

            if (type == DialogType.CUSTOM && holder != null && holder instanceof DialogViewHolder) {
                ((DialogViewHolder) holder).setDialog(dialog);
            }

            return dialog;
        }

        /**
         * Builds the standard layout. Parts left unset are hidden, and ProductViewSetting values
         * of 0 keep the layout's own size and colors.
         */
        private SdDialog createNormal() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View normalView = inflater.inflate(R.layout.sd_dialog_normal, null);
            // A supplied view fills the content area below the message; the title, message and
            // buttons stay.
            if (contentView != null || layoutId != 0) {
                ViewGroup messageLayout = (ViewGroup) normalView.findViewById(R.id.dialog_content_layout);
                messageLayout.removeAllViews();

                // The inflated view is kept in the contentView field.
                if (contentView == null && layoutId != 0) {
                    contentView = inflater.inflate(layoutId, null);
                }

                messageLayout.addView(contentView, new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            }

            TextView titleText = (TextView) normalView.findViewById(R.id.dialog_title);
            // TextUtils.isEmpty treats null and "" alike, so either one hides the title.
            if (TextUtils.isEmpty(title)) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(title);
                if (ProductViewSetting.defaultTextSize_sp != 0) {
                    titleText.setTextSize(ProductViewSetting.defaultTextSize_sp);
                }
            }

            TextView messageText = (TextView) normalView.findViewById(R.id.dialog_message);
            messageText.setLineSpacing(messageLineSpacing, 1.3f);
            messageText.setTextAlignment(messageAlign);
            if (TextUtils.isEmpty(message)) {
                messageText.setVisibility(View.GONE);
            } else {
                messageText.setText(message);

                // With no title, the message is shown in black_33. With a title, it gets a 15dp
                // top margin instead.
                if (TextUtils.isEmpty(title)) {
                    messageText.setTextColor(context.getResources().getColor(R.color.black_33));
                } else {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) messageText.getLayoutParams();
                    lp.topMargin = DensityUtils.dp2px(15f);
                    messageText.setLayoutParams(lp);
                }
            }

            // The dialog is created before the buttons are wired, so the click lambdas can pass it
            // to the listeners.
            SdDialog dialog = new SdDialog(context, R.style.NormalDialogStyle);

            TextView positiveButton = (TextView) normalView.findViewById(R.id.dialog_positive_button);
            // Only null hides a button; an empty string still shows an empty one.
            if (positiveButtonText != null) {
                if (ProductViewSetting.defaultTextSize_sp != 0) {
                    positiveButton.setTextSize(ProductViewSetting.defaultTextSize_sp);
                }
                if (ProductViewSetting.defaultThemeColor != 0) {
                    positiveButton.setTextColor(ProductViewSetting.defaultThemeColor);
                }
                positiveButton.setText(positiveButtonText);
                // With a null listener the button is shown, but no click listener is attached
                // here.
                if (positiveButtonClickListener != null) {
                    positiveButton.setOnClickListener(v -> positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }

            TextView negativeButton = (TextView) normalView.findViewById(R.id.dialog_negative_button);
            if (negativeButtonText != null) {
                if (ProductViewSetting.defaultTextSize_sp != 0) {
                    negativeButton.setTextSize(ProductViewSetting.defaultTextSize_sp);
                }
                if (ProductViewSetting.defaultTextColor != 0) {
                    negativeButton.setTextColor(ProductViewSetting.defaultTextColor);
                }
                negativeButton.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    negativeButton.setOnClickListener(v -> negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            // The divider is shown only when both buttons are present.
            if (positiveButtonText == null || negativeButtonText == null) {
                normalView.findViewById(R.id.button_divide).setVisibility(View.GONE);
            }

            dialog.setContentView(normalView);
            return dialog;
        }

        /**
         * An Activity gives its local class name, the same key LoadingDialog uses, so
         * DialogManager.dismiss with that name closes both kinds of dialog. Any other context
         * gives its simple class name, and a null context gives null.
         */
        String getDialogKey(){
            if(context instanceof Activity){
                return ((Activity) context).getLocalClassName();
            }

            if(context!=null){
                return context.getClass().getSimpleName();
            }

            return null;
        }

        /**
         * A null callback is ignored. On the main thread the dialog is built at once. From other
         * threads the build is posted to the main looper, so this returns before the dialog
         * exists.
         */
        public void asyncCreate(AsyncCreateDialogCallback callback) {
            if (callback == null) {
                return;
            }

            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback.createDialog(createDialog());
            } else {
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.createDialog(createDialog());
                    }
                });
            }
        }

        /**
         * Must be called on the main thread. The exception text includes the message to help
         * identify which dialog was attempted.
         */
        public SdDialog create() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("当前线程不是主线程，不允许弹出message为: " + message + "的Dialog");
            }
            return createDialog();
        }

        /**
         * Builds only the content. Sizing, registration and holder binding happen in createDialog.
         */
        public SdDialog dialogInit() {

            switch (this.type) {
                case CUSTOM:
                    return createCustom();
                default:
                    return createNormal();
            }
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * A width in pixels, where 0 selects the automatic width.
         */
        public Builder setDialogWidth(int dialogWidth) {
            this.dialogWidth = dialogWidth;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * The string resource is resolved at once through the builder's context.
         */
        public Builder setMessage(int message) {
            this.message = new SpannableStringBuilder(context.getString(message));
            return this;

        }

        public Builder setMessage(SpannableStringBuilder message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = new SpannableStringBuilder(message);
            return this;
        }

        public Builder setMessageAlign(int alignId) {
            this.messageAlign = alignId;
            return this;
        }

        /**
         * Extra line spacing of the message in pixels, added to the 1.3 multiplier.
         */
        public Builder setMessageLineSpacing(int lineSpacing) {
            this.messageLineSpacing = lineSpacing;
            return this;
        }

        /**
         * The listener may be null, in which case the button shows its text but has no click
         * handler.
         */
        public Builder setNegativeButton(int negativeButton, final DialogInterface.OnClickListener listener) {
            this.negativeButtonText = context.getString(negativeButton);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButton, final DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButton;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int positiveButton, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = context.getString(positiveButton);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButton, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButton;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Setting a holder switches the builder to CUSTOM permanently, since no setter returns it
         * to NORMAL.
         */
        public Builder setViewHolder(BaseViewHolder holder) {
            this.holder = holder;
            this.type = DialogType.CUSTOM;
            return this;
        }

    }
}
