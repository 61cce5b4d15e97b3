/*
 * Turns connectivity broadcasts into calls on a fixed set of listeners and passes on only real
 * transitions. lastNetworkState starts from the connection state at construction, and onReceive
 * compares each new reading with it. Repeated broadcasts that report the same state therefore
 * notify no one.
 */
package com.zenvotia.common.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zenvotia.common.utils.CollectionUtil
import com.zenvotia.common.utils.LogUtils
import com.zenvotia.common.utils.NetworkInfoUtils

/**
 * 网络状态监听广播
 */
open class NetWorkStateReceiver protected constructor(private var networkStateSet: Set<NetWorkStateOberver.NetworkStateChangedListener>) : BroadcastReceiver() {

    private var lastNetworkState = NetworkInfoUtils.isNetworkConnected()

    private fun netWorkChangeCallback(context: Context, isConnected: Boolean) {
        // An empty set skips the log line as well as the loop.
        if (!CollectionUtil.isCollectionEmpty(networkStateSet)) {
            LogUtils.info(TAG, "networkChange isConnected: " + isConnected + " networkStateSetSize: " + networkStateSet.size)
            for (stateChangedListener in networkStateSet) {
                stateChangedListener.networkChanged(context, isConnected)
            }
        }
    }

    // 仅在连接状态与上次不同时通知监听者
    override fun onReceive(context: Context, intent: Intent) {
        val network = NetworkInfoUtils.isNetworkConnected()
        // Only changes are kept. For readings true, false, false after a start of true, listeners
        // are notified once, with false.
        if (lastNetworkState != network) {
            netWorkChangeCallback(context, network)
            lastNetworkState = network
        }
    }

    companion object {

        private val TAG = "NetWorkStateReceiver"
    }
}
