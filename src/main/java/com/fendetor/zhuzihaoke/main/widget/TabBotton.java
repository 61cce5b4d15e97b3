/*
 * A tab indicator view that inflates an icon-and-text layout into itself and keeps both child
 * views. The setters change the hint text, pick its colour from a checked flag, and set the icon
 * from a drawable resource.
 */
package com.fendetor.zhuzihaoke.main.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetor.zhuzihaoke.R;

public class TabBotton extends RelativeLayout {

    private ImageView ivTabIcon;
    private TextView tvTabHint;

    public TabBotton(Context context) {
        super(context);
        initView(context);
    }

    public TabBotton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Passing this as the root attaches the inflated children directly to the layout. Both
     * constructors run this before any setter can use the cached views.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.main_tab_indicator, this);
        ivTabIcon = (ImageView) findViewById(R.id.tab_indicator_icon);
        tvTabHint = (TextView) findViewById(R.id.tab_indicator_hint);
    }

    public void setTabHint(String hint) {
        tvTabHint.setText(hint);
    }

    /**
     * true selects color_FF00D10D and false selects color_000000.
     */
    public void setTabHintColor(boolean isCheck) {
        Resources resources = getResources();
        tvTabHint.setTextColor(isCheck ? resources.getColor(R.color.color_FF00D10D)
                : resources.getColor(R.color.color_000000));

    }

    public void setTabIcon(int resId) {
        ivTabIcon.setImageResource(resId);
    }

}
