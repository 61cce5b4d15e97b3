package com.zenvotia.common;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A crash the handler does not reboot from is passed on to the handler that was the default
 * before it, so the process ends as Android ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CrashHandlerTest {

    @Test
    public void crashWithoutRebootReachesThePreviousHandler() throws Exception {
        // The singleton is cleared and restored by reflection, so this test gets its own handler
        // without replacing the one the application installed.
        Field instance = CrashHandler.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object installed = instance.get(null);
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        try {
            // With no instance, getInstance builds a new handler after the recording lambda is the
            // default, so that lambda is the handler crashes are passed on to.
            instance.set(null, null);
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
            CrashHandler handler = CrashHandler.getInstance();

            RuntimeException first = new RuntimeException("first");
            handler.uncaughtException(Thread.currentThread(), first);
            // Even a crash that is passed on is recorded in shared preferences under
            // "occur_crash".
            assertTrue(SpUtils.getInstance().initSp(null).getBooleanData("occur_crash", false));

            // A fourth crash within a minute is not rebooted either.
            SpUtils.getInstance().initSp(null).putData("crash_time", System.currentTimeMillis())
                    .putData("crash_times", 3);
            handler.startReboot();
            RuntimeException fourth = new RuntimeException("fourth");
            handler.uncaughtException(Thread.currentThread(), fourth);

            assertEquals(2, passedOn.size());
            assertSame(first, passedOn.get(0));
            assertSame(fourth, passedOn.get(1));
        } finally {
            // Both the default handler and the singleton go back as they were, so later tests see
            // the application's own handler.
            Thread.setDefaultUncaughtExceptionHandler(original);
            instance.set(null, installed);
        }
    }
}
