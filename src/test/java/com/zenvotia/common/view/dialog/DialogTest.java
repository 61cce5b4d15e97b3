package com.zenvotia.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zenvotia.common.ProductViewSetting;
import com.zenvotia.common.R;
import com.zenvotia.common.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * SdDialog's standard dialog and the loading dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so dialogs can attach to
        // its window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aThemeColourWithoutATextColourLeavesTheCancelLabelVisible() {
        // defaultThemeColor is static. The finally block sets it back to 0 so that later tests are
        // not coloured by it.
        ProductViewSetting.defaultThemeColor = 0xff008cf2;
        try {
            SdDialog dialog = new SdDialog.Builder(activity).setMessage("确定退出?")
                    .setPositiveButton("确定", null).setNegativeButton("取消", null).create();

            TextView negative = dialog.findViewById(R.id.dialog_negative_button);
            // Transparent text would hide the cancel label. With only a theme colour set, the
            // label must still get a visible colour.
            assertNotEquals(Color.TRANSPARENT, negative.getCurrentTextColor());
        } finally {
            ProductViewSetting.defaultThemeColor = 0;
        }
    }

    @Test
    public void aDialogBuiltOnTheApplicationShows() {
        // Built on the Application rather than the Activity, a context with no window of its own,
        // and show() must still succeed.
        SdDialog dialog = new SdDialog.Builder(activity.getApplication()).setMessage("网络不可用")
                .setPositiveButton("知道了", null).create();

        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
    }

    @Test
    public void aContentViewKeepsTheTitleAndButtons() {
        TextView body = new TextView(activity);
        SdDialog dialog = new SdDialog.Builder(activity).setTitle("提示").setContentView(body)
                .setPositiveButton("确定", null).create();

        // A parent means the content view went into the dialog's layout. The title and buttons
        // must still be there alongside it.
        assertNotNull(body.getParent());
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_positive_button).getVisibility());
    }

    @Test
    public void theLoadingDialogShowsOnlyForAnActivityThatIsNotFinishing() {
        LoadingDialog live = new LoadingDialog(activity, Dialog.class);
        live.show();
        assertTrue(live.isShowing());
        live.cancel();

        // After finish(), isFinishing() is true, so show() must leave the dialog hidden.
        activity.finish();
        LoadingDialog late = new LoadingDialog(activity, Dialog.class);
        late.show();
        assertFalse(late.isShowing());
    }
}
