/*
 * Listens for broadcasts, reads connectivity again through NetworkInfoUtils, and notifies each
 * registered listener only when the result differs from the last state seen. The first baseline is
 * read when the receiver is constructed, so a broadcast that reports an unchanged state notifies
 * no one.
 */
package com.zenvotia.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvotia.common.common.NetWorkStateOberver
import com.zenvotia.common.utils.LogUtils
import com.zenvotia.common.utils.NetworkInfoUtils

/**
 * 网络状态广播接收器
 */
class NetWorkStateReceiver(private val networkStateSet: Set<NetWorkStateOberver.NetworkStateChangedListener>?) : BroadcastReceiver() {
    //保存上次的网络状态
    private var lastNetworkState = NetworkInfoUtils.isNetworkConnected()

    /**
     * 网络状态改变的回调
     */
    private fun netWorkChangeCallback(context: Context, isConnected: Boolean) {
        // A null set skips both the logging and the notification.
        networkStateSet?.let {
            LogUtils.info(TAG,"networkChange isConnected: $isConnected networkStateSetSize: ${it.size}")
            it.forEach { onNetworkStateChangedListener ->
                onNetworkStateChangedListener.networkChanged(context, isConnected)
            }

        }
    }

    override fun onReceive(context: Context, intent: Intent) {

        val currentNetworkState = NetworkInfoUtils.isNetworkConnected()
        //与上次网络状态进行对比，当网络状态改变时才通知相关观察者对象
        if (lastNetworkState != currentNetworkState) {
            netWorkChangeCallback(context, currentNetworkState!!)
            // The baseline moves only on a change, so repeated broadcasts with the same state stay
            // silent.
            lastNetworkState = currentNetworkState
        }
    }

    companion object {

        private val TAG = "NetWorkStateReceiver"
    }
}
