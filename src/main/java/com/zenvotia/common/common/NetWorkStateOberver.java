/*
 * Lazily created singleton that, on construction, registers a CONNECTIVITY_ACTION receiver on the
 * application context. It passes its listener set to NetWorkStateReceiver, so adding or removing
 * listeners here changes the set that the receiver was given. The receiver is unregistered only
 * from finalize.
 */
package com.zenvotia.common.common;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zenvotia.common.base.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * 描述：监听网络变化
 */
public class NetWorkStateOberver {

    private static volatile NetWorkStateOberver oberver;
    private Context context;
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * HashSet, so a listener equal to one already present is not added twice.
     */
    private Set<NetworkStateChangedListener> networkStateSet;

    public interface NetworkStateChangedListener {
        void networkChanged(Context context, boolean networkState);
    }

    private NetWorkStateOberver() {
        // The application context lives with the process, so the registration does not depend on
        // any activity.
        context = BaseApplication.getInstance().getApplicationContext();
        networkStateSet = new HashSet<NetworkStateChangedListener>();
        if (netWorkStateReceiver == null) {
            // Created and registered once, when the singleton is built.
            netWorkStateReceiver = new NetWorkStateReceiver(networkStateSet);
            registerConnectiveBroadcast();
        }
    }

    public static NetWorkStateOberver getOberver() {
        if (oberver == null) {
            synchronized (NetWorkStateOberver.class) {
                if (oberver == null) {
                    oberver = new NetWorkStateOberver();
                }
            }
        }
        return oberver;
    }

    private void registerConnectiveBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(netWorkStateReceiver, filter);
    }

    private void unregisterReceiver() {
        context.unregisterReceiver(netWorkStateReceiver);
        netWorkStateReceiver = null;
    }

    public void addNetWorkStateOberver(NetworkStateChangedListener listener) {
        if (!networkStateSet.contains(listener)) {
            networkStateSet.add(listener);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Unregisters the receiver and clears its field when the object is finalized.
        unregisterReceiver();
    }

    public void unRegisterConnectiveBroadcast(NetworkStateChangedListener listener) {
        // Matched by equals and hashCode; removing an absent listener does nothing.
        if (networkStateSet != null && networkStateSet.contains(listener)) {
            networkStateSet.remove(listener);
        }
    }
}
