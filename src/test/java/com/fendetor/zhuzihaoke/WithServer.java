package com.fendetor.zhuzihaoke;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Tests of the app's jobs: the stand-in server runs and the app points at it for the whole class.
 */
public abstract class WithServer {

    @BeforeClass
    public static void startServer() throws Exception {
        // The method is static, so one server serves every test in the subclass.
        AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppRun.stopServer();
    }
}
