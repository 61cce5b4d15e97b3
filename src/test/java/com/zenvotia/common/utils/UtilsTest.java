package com.zenvotia.common.utils;

import com.zenvotia.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;

/**
 * Utils.getBaseUrl splits a URL into its scheme and host and the path after them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UtilsTest {

    @Test
    public void baseUrlSplitsWithAndWithoutAPath() {
        // The path keeps its leading slash. Without a path, the second part is an empty string,
        // not null.
        assertArrayEquals(new String[]{"https://api.example.com", "/v1/user"},
                Utils.getBaseUrl("https://api.example.com/v1/user"));
        assertArrayEquals(new String[]{"http://api.example.com", ""},
                Utils.getBaseUrl("http://api.example.com"));
    }
}
