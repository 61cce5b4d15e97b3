/*
 * Profile row view that shows a title and, on the right, either a text or an image, chosen by an
 * XML attribute. Taps on the row or on either right-side view go to one listener. Callers fill the
 * right side with setRightTxt or setRightImge and attach the listener with setListener.
 */
package com.fendetor.zhuzihaoke.center.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.listener.IItemListener;
import com.fendetor.zhuzihaoke.listener.NoConfusion;

public class MyInfoItemView extends RelativeLayout implements NoConfusion {

    @BindView(R.id.myinfo_rl)
    RelativeLayout mRelaMain;

    @BindView(R.id.myinfo_img_right)
    ImageView mImgRight;

    @BindView(R.id.myinfo_title)
    TextView mTxtTitle;

    @BindView(R.id.myinfo_txt_right)
    TextView mTxtRight;

    /**
     * These are the accepted values of the second centerview attribute: 1 shows the right text and
     * 2 shows the right image.
     */
    private final int TYPE_RIGHT_TXT = 1;
    private final int TYPE_RIGHT_IMG = 2;

    private IItemListener mListener;


    public MyInfoItemView(Context context) {
        super(context);
        init(null);
    }

    public MyInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be inflated before ButterKnife.bind, because binding looks up the child
        // views by id.
        inflater.inflate(R.layout.myinfo_itemview_layout, this, true);
        ButterKnife.bind(this);
        // Attributes are read by index: 0 is the title and 1 the right-side type, which defaults
        // to text when the attribute is absent or attrs is null.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.centerview);
        String title = typedArray.getString(0);
        int rightType = typedArray.getInt(1, TYPE_RIGHT_TXT);
        typedArray.recycle();
        // Any other type value matches neither case and leaves both right-side views as the layout
        // declares them.
        switch (rightType) {
            case TYPE_RIGHT_TXT:
                mImgRight.setVisibility(GONE);
                mTxtRight.setVisibility(VISIBLE);
                break;
            case TYPE_RIGHT_IMG:
                mImgRight.setVisibility(VISIBLE);
                mTxtRight.setVisibility(GONE);
                break;
        }
        setTitle(title);
    }


    public void setListener(IItemListener listener) {
        mListener = listener;
    }

    public void setRightImge(Drawable drawable) {
        mImgRight.setImageDrawable(drawable);
    }

    public void setRightTxt(String txt) {
        mTxtRight.setText(txt);
    }

    public void setTitle(String title) {
        mTxtTitle.setText(title);
    }

    @OnClick({R.id.myinfo_rl, R.id.myinfo_img_right, R.id.myinfo_txt_right})
    public void onItemClick(View view) {
        if (null != mListener) {
            // The listener gets no item and position -1 whichever of the three views was tapped,
            // so it cannot tell them apart.
            mListener.onItemClick(null, -1);
        }
    }
}
