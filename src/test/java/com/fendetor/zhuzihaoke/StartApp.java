package com.fendetor.zhuzihaoke;

import com.fendetor.zhuzihaoke.main.view.MainActivity;
import com.fendetor.zhuzihaoke.splash.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the stand-in server, then the app as Android starts it (the
 * manifest's Application, then its LAUNCHER activity), until the splash has handed over to the
 * main screen; each screen's texts are printed and a picture of it saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppRun.PHONE)
public class StartApp {

    @BeforeClass
    public static void server() throws Exception {
        // This runs before any test creates the Application, so the app reads this server's
        // address.
        System.out.println("Stand-in server at " + AppRun.startServer());
    }

    @AfterClass
    public static void stop() throws Exception {
        AppRun.stopServer();
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.show(splash, "splash");
        // The result is not asserted here; follow fails if the main screen was not started.
        AppRun.idleUntil(5000, () -> splash.isFinishing());
        MainActivity main = AppRun.follow(splash, MainActivity.class);
        // The condition is always false, so this waits the full 5 s to let the main screen finish
        // loading before its picture is taken.
        AppRun.idleUntil(5000, () -> false);
        AppRun.show(main, "main");
    }
}
