package com.zenvotia.common.utils;

import android.os.Looper;
import android.widget.Toast;

import com.zenvotia.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SdToast shows each toast for its own time, also when a second one comes while the first shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SdToastTest {

    private static Toast showNormal(String msg) {
        SdToast.showNormal(msg);
        // Lets the work queued on the paused main looper run, so the toast is shown before the
        // latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getLatestToast();
    }

    @Test
    public void eachToastEndsAfterItsOwnTwoSeconds() {
        Toast first = showNormal("first");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Toast second = showNormal("second");

        // The clock is now at 2.5 s. The first toast, shown at 0 s, is past its 2 s. The second,
        // shown at 1 s, still has 0.5 s left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(shadowOf(first).isCancelled());
        assertFalse(shadowOf(second).isCancelled());

        // The clock is now at 3.1 s, past the 3 s where the second toast's own 2 s end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shadowOf(second).isCancelled());
    }
}
