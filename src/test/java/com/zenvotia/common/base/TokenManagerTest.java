package com.zenvotia.common.base;

import com.zenvotia.common.CommonOperation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The older TokenManager, which the older CommonOperation's logout clears: after a logout neither
 * token is handed out any more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TokenManagerTest {

    @Test
    public void logoutForgetsBothTokens() {
        // This is com.zenvotia.common.base.TokenManager, not the com.zenvotia.common.common one
        // that ParamsInterceptor reads.
        TokenManager tokens = TokenManager.getInstance();
        tokens.saveToken("tk-1");
        tokens.saveRefreshToken("rt-1");
        assertEquals("rt-1", tokens.getRefreshToken());

        CommonOperation.logoutOperate();

        assertFalse(tokens.isLogin());
        // After logout the refresh token reads as an empty string, not null.
        assertEquals("", tokens.getRefreshToken());
    }
}
