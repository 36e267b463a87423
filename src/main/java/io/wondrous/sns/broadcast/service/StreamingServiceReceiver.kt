/*
 * Callbacks a provider uses to report when its BroadcastService becomes available or goes away.
 */
package io.wondrous.sns.broadcast.service

import com.meetme.broadcast.BroadcastService

interface StreamingServiceReceiver {

    fun onServiceConnected(service: BroadcastService)

    fun onServiceDisconnected()
}
