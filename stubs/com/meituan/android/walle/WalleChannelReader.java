// Stand-in for Walle's channel reader (com.meituan.android.walle:library), which is not served here.
// Walle reads the channel written into a signed APK's signing block; this build has no such APK,
// so no channel is ever found and the caller's default is returned.
package com.meituan.android.walle;

import android.content.Context;

/**
 * Unlike Walle, which reads the channel from the APK signing block, this stub always returns the
 * default.
 */
public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
