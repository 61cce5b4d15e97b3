package com.zenvotia.common.common;

import android.app.Activity;

import com.zenvotia.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The lifecycle callbacks that BaseApplication registers keep AppManager's activity stack; the
 * older com.zenvotia.common.AppManager keeps a stack filled by hand.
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

        // The test never pushes these activities itself. The stack is filled only by the
        // registered lifecycle callbacks.
        assertSame(second.get(), AppManager.currentActivity());
        assertSame(first.get(), AppManager.getActivity(FirstActivity.class));
        assertTrue(AppManager.isActivityExist(SecondActivity.class));

        // Destroying the top activity removes its entry, so the first activity is current again.
        second.pause().stop().destroy();
        assertSame(first.get(), AppManager.currentActivity());
        assertFalse(AppManager.isActivityExist(SecondActivity.class));

        // finishActivity only marks the activity as finishing. The controller still has to drive
        // it to destroy so it does not linger into the next test.
        AppManager.finishActivity(FirstActivity.class);
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
    }

    @Test
    public void finishCurrentActivityDropsAClearedTopEntry() {
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup();
        // The top entry's activity has been collected.
        AppManagerInstance.getInstance().getAllActivity().push(new WeakReference<Activity>(null));

        // The cleared top entry must be dropped without finishing the live activity below it.
        AppManager.finishCurrentActivity();
        assertSame(first.get(), AppManager.currentActivity());
        assertFalse(first.get().isFinishing());
        first.pause().stop().destroy();
    }

    @Test
    public void olderAppManagerKeepsOneEntryForTheKeptActivity() {
        // The older manager does not follow lifecycles, so entries are added to it by hand below.
        com.zenvotia.common.AppManager old = com.zenvotia.common.AppManager.Companion.getAppManager();
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup();
        ActivityController<SecondActivity> second = Robolectric.buildActivity(SecondActivity.class).setup();
        old.addActivity(first.get());
        old.addActivity(second.get());

        // Every activity except the one passed in is finished, and the kept one stays as the
        // single entry.
        old.finishAllActivity(first.get());
        assertTrue(second.get().isFinishing());
        assertEquals(1, old.getAllActivity().size());

        // Once the last entry is removed, currentActivity returns null instead of throwing.
        old.removeActivity(first.get());
        assertNull(old.currentActivity());
        // Both activities are destroyed so that the newer AppManager's stack does not carry them
        // into later tests.
        second.pause().stop().destroy();
        first.pause().stop().destroy();
    }
}
