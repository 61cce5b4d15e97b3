/*
 * Shows a focusable, wrap-sized popup centred on a parent view, with a title and a scrollable text
 * body. The layout is inflated once in the constructor. Each show call sets the text and back-key
 * handling, then displays the popup at the centre of the parent's window. After the new text is
 * laid out, the body scrolls to its end.
 */
package com.zenvotia.common.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvotia.common.R;

/**
 * 状态弹窗
 */
public class StatePopupWindow extends PopupWindow {

    private TextView contentTV;
    private TextView title;
    private View parentView;

    public StatePopupWindow(View parentView) {
        this.parentView = parentView;
        initView(parentView.getContext());
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.state_view_layout, null);
        setContentView(contentView);
        title = (TextView) getContentView().findViewById(R.id.state_dialog_title);
        contentTV = (TextView) getContentView().findViewById(R.id.state_dialog_content);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    @SuppressLint("SetTextI18n")
    private void showContent(String content) {
        // The text view must be focusable in touch mode to receive key events such as back.
        contentTV.setFocusable(true);
        contentTV.setFocusableInTouchMode(true);
        contentTV.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    StatePopupWindow.this.dismiss();
                }
                // Every key is consumed, including the back key-down, so only the back key's
                // release dismisses the popup.
                return true;
            }
        });
        contentTV.setText(content);
        // Posted so the scroll runs after the new text is laid out; scrolling at once would use
        // the old content height.
        contentTV.post(new Runnable() {
            @Override
            public void run() {
                ScrollView sv = (ScrollView) getContentView().findViewById(R.id.state_dialog_scroll);
                sv.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void show(String content) {
        showContent(content);
        showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }
}
