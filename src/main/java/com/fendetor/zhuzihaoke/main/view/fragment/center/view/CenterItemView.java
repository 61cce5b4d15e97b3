/*
 * A compound row view for the personal center: it inflates its own layout into itself, binds the
 * title text and the row click handler through ButterKnife, and reads its title from the first
 * attribute of the centerview styleable. A click on the inner row is passed to the IItemListener
 * set through setListener, with -1 as the position.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.center.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.listener.IItemListener;
import com.fendetor.zhuzihaoke.listener.NoConfusion;

/**
 * 个人中心条目
 */
public class CenterItemView extends LinearLayout implements NoConfusion {

    private IItemListener mListener;

    @BindView(R.id.center_txtview)
    TextView mTxtView;

    public CenterItemView(Context context) {
        super(context);
        init(null);
    }

    public CenterItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CenterItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Inflation must come before ButterKnife.bind, because the bound views exist only once the
     * layout is attached to this view; after the title is read, the TypedArray is recycled before
     * setTitle runs.
     */
    private void init(AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.center_itemview_layout,this, true);
        ButterKnife.bind(this);
        TypedArray typedArray=getContext().obtainStyledAttributes(attrs, R.styleable.centerview);
        String txt = typedArray.getString(0);
        typedArray.recycle();
        setTitle(txt);
    }

    @OnClick(R.id.center_item_ll)
    public void onItemClick(View view) {
        // Without a listener the click is ignored; the row passes itself and -1 rather than a list
        // position.
        if (mListener != null)
            mListener.onItemClick(this, -1);
    }

    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }

    public void setTitle(String txt) {
        mTxtView.setText(txt);
    }
}
