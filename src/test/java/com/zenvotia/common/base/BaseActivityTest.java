package com.zenvotia.common.base;

import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.zenvotia.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * A BaseActivity subclass binds its views, attaches its presenters and sub views and runs its
 * hooks in order; destroying it detaches them all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseActivityTest {

    /**
     * An empty presenter; the test needs only getView to check attaching and detaching.
     */
    public static class ToastPresenter extends BasePresenter<BaseViewContract> {
    }

    /**
     * A sub view whose presenter comes from getPresenter. ready records whether that presenter was
     * set by the time initBaseView ran.
     */
    public static class SubView extends BaseView<ToastPresenter> {
        final View root;
        final ToastPresenter subPresenter = new ToastPresenter();
        boolean ready;

        SubView(View root) {
            this.root = root;
        }

        @Override
        public void initBaseView() {
            // presenter is the field inherited from BaseView. True means it was attached before
            // initBaseView was called.
            ready = presenter != null;
        }

        @Override
        public View getView() {
            return root;
        }

        @Override
        public ToastPresenter getPresenter() {
            return subPresenter;
        }
    }

    /**
     * Each hook appends to calls, so the test can check the order in which BaseActivity runs them.
     */
    public static class ToastActivity extends BaseActivity<ToastPresenter> {
        @BindView(R.id.tv_toast)
        TextView toastText;
        final List<String> calls = new ArrayList<>();
        final ToastPresenter common = new ToastPresenter();
        SubView subView;

        @Override
        public ToastPresenter getPresenter() {
            calls.add("getPresenter");
            // A new presenter on each call; the assertions read the one kept in the activity's
            // presenter field.
            return new ToastPresenter();
        }

        @Override
        protected int getLayoutId() {
            return R.layout.view_toast;
        }

        @Override
        public BasePresenter[] addCommonPresenter() {
            // The null entry must be passed over. The test fails if attaching or detaching it
            // throws.
            return new BasePresenter[]{common, null};
        }

        @Override
        public BaseView[] addSubViews() {
            // The assignment keeps the sub view reachable for the assertions after setup and
            // destroy.
            return new BaseView[]{subView = new SubView(toastText)};
        }

        @Override
        protected void preInit() {
            calls.add("preInit");
        }

        @Override
        protected void onContentViewReady() {
            // True shows that views are bound before onContentViewReady runs.
            calls.add("onContentViewReady " + (toastText != null));
        }

        @Override
        protected void parseIntent(Intent intent) {
            calls.add("parseIntent " + intent.getStringExtra("title"));
        }

        @Override
        protected void initData() {
            // True shows that the main presenter is attached to this activity before initData
            // runs.
            calls.add("initData " + (presenter.getView() == this));
            toastText.setText("bound");
        }

        @Override
        protected void initListeners() {
            calls.add("initListeners");
        }

        @Override
        protected void hideKeyboardOnTouch() {
            super.hideKeyboardOnTouch();
            calls.add("hideKeyboardOnTouch");
        }
    }

    /** Written as ButterKnife's processor would write it. */
    public static class ToastActivity_ViewBinding implements Unbinder {
        private ToastActivity target;

        @UiThread
        public ToastActivity_ViewBinding(ToastActivity target, View source) {
            this.target = target;
            // The required lookup throws if the layout has no view with this id.
            target.toastText = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'toastText'", TextView.class);
        }

        @Override
        @CallSuper
        public void unbind() {
            ToastActivity target = this.target;
            // A second unbind throws, so the destroy path may unbind only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
            target.toastText = null;
        }
    }

    @Test
    public void bindsViewsAttachesPresentersAndDetachesOnDestroy() {
        Intent intent = new Intent().putExtra("title", "Java");
        // setup drives the activity through create, start, resume and visible, so every hook has
        // run when it returns.
        ActivityController<ToastActivity> controller = Robolectric.buildActivity(ToastActivity.class, intent).setup();
        ToastActivity activity = controller.get();

        // The expected order: preInit first, then binding, then parsing of the intent extra, then
        // presenter creation, then initData, then the listeners and the keyboard hook.
        assertEquals("[preInit, onContentViewReady true, parseIntent Java, getPresenter, initData true, "
                + "initListeners, hideKeyboardOnTouch]", activity.calls.toString());
        assertEquals("bound", activity.toastText.getText().toString());
        assertSame(activity, activity.common.getView());
        assertSame(activity.subView, activity.subView.subPresenter.getView());
        assertSame(activity, activity.subView.getContext());
        assertEquals(true, activity.subView.ready);

        // The presenter is held in a local, so the check after destroy does not depend on what
        // destroy leaves in the field.
        ToastPresenter presenter = activity.presenter;
        controller.pause().stop().destroy();
        assertNull(presenter.getView());
        assertNull(activity.common.getView());
        assertNull(activity.subView.subPresenter.getView());
        // Null shows that the binding's unbind ran on destroy.
        assertNull(activity.toastText);
        // The sub view stays referenced. Only its presenter is detached.
        assertNotNull(activity.subView);
    }
}
