package com.zenvotia.common.common;

import android.app.Activity;

import com.zenvotia.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The lifecycle callbacks that BaseApplication registers keep AppManager's activity stack.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppManagerTest {

    public static class FirstActivity extends Activity {
    }

    public static class SecondActivity extends Activity {
    }

    @Test
    public void stackFollowsCreatedAndDestroyedActivities() {
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup();
        ActivityController<SecondActivity> second = Robolectric.buildActivity(SecondActivity.class).setup();

        assertSame(second.get(), AppManager.currentActivity());
        assertSame(first.get(), AppManager.getActivity(FirstActivity.class));
        assertTrue(AppManager.isActivityExist(SecondActivity.class));

        second.pause().stop().destroy();
        assertSame(first.get(), AppManager.currentActivity());
        assertFalse(AppManager.isActivityExist(SecondActivity.class));

        AppManager.finishActivity(FirstActivity.class);
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
    }
}
