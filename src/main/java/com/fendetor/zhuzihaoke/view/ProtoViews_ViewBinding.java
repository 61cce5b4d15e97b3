/*
 * Connects ProtoViews to its layout. It finds the toggle image and the two other clickable items,
 * stores the image in the target's field, and routes clicks on all three to onItemClick through
 * debouncing listeners. Each clicked view is kept in a field so unbind can remove its listener
 * later. The target field marks whether the bindings are live, so unbind works once.
 */
package com.fendetor.zhuzihaoke.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendetor.zhuzihaoke.R;

public class ProtoViews_ViewBinding implements Unbinder {
    private ProtoViews target;

    private View view2131230941;
    private View view2131230942;
    private View view2131230943;

    @UiThread
    public ProtoViews_ViewBinding(ProtoViews target) {
        // Uses the target view itself as the root in which child ids are looked up.
        this(target, target);
    }

    @UiThread
    public ProtoViews_ViewBinding(final ProtoViews target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing, rather than
        // returning null.
        view = Utils.findRequiredView(source, R.id.proto_img_selected, "field 'imgView' and method 'onItemClick'");
        target.imgView =  Utils.castView(view, R.id.proto_img_selected, "field 'imgView'", ImageView.class);
        view2131230941 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself,
        // so a quick double tap does not flip the image twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.proto_kf, "method 'onItemClick'");
        view2131230942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.proto_privacy, "method 'onItemClick'");
        view2131230943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ProtoViews target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the target's reference to the image so the binding no longer points into the view
        // tree.
        target.imgView = null;

        // Removing each listener breaks the link from the clicked views back to target's
        // onItemClick.
        view2131230941.setOnClickListener(null);
        view2131230941 = null;
        view2131230942.setOnClickListener(null);
        view2131230942 = null;
        view2131230943.setOnClickListener(null);
        view2131230943 = null;
    }
}
