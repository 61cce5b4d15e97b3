package com.zenvotia.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvotia.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline is decided here for the splash screen, the request runner and the web view progress:
 * no active network, or one that is not connected yet, counts as offline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetworkInfoUtilsTest {

    /**
     * Sets what ConnectivityManager reports as the active network.
     */
    private void setActiveNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void noNetworkOrNotYetConnectedIsOffline() {
        // null means that no network is active at all.
        setActiveNetwork(null);
        assertFalse(NetworkInfoUtils.isNetworkConnected());
        assertEquals(NetworkInfoUtils.NETWORK_TYPE.NONE, NetworkInfoUtils.getAPNType());

        // A WIFI network that is still connecting counts as offline, and its type reads NONE, not
        // WIFI.
        setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(NetworkInfoUtils.isNetworkConnected());
        // The NONE type is named "None".
        assertEquals("None", NetworkInfoUtils.getAPNType().getName());
    }

    @Test
    public void connectedNetworkIsWifiOrMobile() {
        // Only a CONNECTED network counts as online, and then the type follows the network's own
        // type.
        setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkInfoUtils.isNetworkConnected());
        assertEquals(NetworkInfoUtils.NETWORK_TYPE.WIFI, NetworkInfoUtils.getAPNType());

        setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // TYPE_MOBILE maps to MOBILE in the same way.
        assertEquals(NetworkInfoUtils.NETWORK_TYPE.MOBILE, NetworkInfoUtils.getAPNType());
    }
}
