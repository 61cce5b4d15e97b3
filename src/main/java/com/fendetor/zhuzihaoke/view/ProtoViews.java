/*
 * Compound view holding a toggle image and two other clickable items. It inflates its layout into
 * itself, binds the image and click handling through ButterKnife, and keeps a selection flag that
 * each tap on the image flips and redraws. Clicks on any of the three items are forwarded to an
 * optional IItemListener with a SRC_ code saying which one was tapped.
 */
package com.fendetor.zhuzihaoke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.listener.IItemListener;
import com.fendetor.zhuzihaoke.listener.NoConfusion;

public class ProtoViews extends RelativeLayout implements NoConfusion{

    /**
     * Source codes passed as the second listener argument; the first argument is always null.
     */
    public static final int SRC_IMG=1;
    public static final int SRC_PROKF=2;
    public static final int SRC_PRIVACY=3;


    /**
     * Starts unselected and is changed only by taps on the toggle image.
     */
    private boolean isSelected = false;



    @BindView(R.id.proto_img_selected) ImageView imgView;

    private IItemListener mListener;


    public ProtoViews(Context context) {
        super(context);
        init();
    }

    public ProtoViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProtoViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the layout children of this RelativeLayout; binding must come
        // after this so the ids can be found.
        inflater.inflate(R.layout.proto_view_layout, this, true);
        ButterKnife.bind(this);

        // Draws the initial unselected icon.
        update();
    }

    private void update(){
        imgView.setImageResource(isSelected?R.mipmap.pic_ablum_flag_selected:R.mipmap.pic_ablum_flag_nor);
    }

    /**
     * Overrides View.isSelected() and reports this view's own flag, not the framework's selected
     * state.
     */
    public boolean isSelected(){
        return isSelected;
    }

    @OnClick({R.id.proto_img_selected, R.id.proto_kf,R.id.proto_privacy})
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.proto_img_selected: {
                // The flag flips and the icon redraws before the listener is told, so a listener
                // calling isSelected() sees the new state.
                isSelected = !isSelected;
                update();

                if(mListener!=null){
                    mListener.onItemClick(null,SRC_IMG);
                }
            }
            break;

            case R.id.proto_kf: {
                if(mListener!=null){
                    mListener.onItemClick(null,SRC_PROKF);
                }
            }
            break;

            case R.id.proto_privacy: {
                if(mListener!=null){
                    mListener.onItemClick(null,SRC_PRIVACY);
                }
            }
            break;
        }
    }


    /**
     * Passing null stops notifications; taps still toggle the image.
     */
    public void setListener(IItemListener listener) {

        mListener = listener;
    }
}
