/*
 * Binds an activity to BroadcastService and reports the live service to one receiver. On connect,
 * the binder is unwrapped and a ChannelTokenManager from the activity's service locator is
 * injected when present. Only then is the service stored and the receiver told. stop notifies and
 * drops the receiver before stopping the service, and unbind releases the binding at most once.
 */
package io.wondrous.sns.broadcast.service

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log

import androidx.annotation.RestrictTo

import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.BroadcastUtils
import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.meetme.broadcast.util.Region

import io.wondrous.sns.services.AndroidServiceLocator

class AgoraStreamingServiceProvider(
        val activity: Activity,
        val isDebugging: Boolean,
        appId: String
) : StreamingServiceProvider {

    /**
     * True only when bindService accepted the binding; unbind clears it before unbinding, so the
     * connection is released at most once.
     */
    private var isBound = false

    private var receiver: StreamingServiceReceiver? = null

    private var service: BroadcastService? = null

    init {
        if (isDebugging) {
            BroadcastUtils.DEBUG = true
            BroadcastUtils.AGORA_DEBUG = true
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private val intent: Intent = Intent(activity, BroadcastService::class.java)
            .putExtra("agoraAppId", appId)
            .putExtra("agoraRegions", Region.toBits(Region.GLOBAL))

    private val connection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
            val service = (serviceBinder as BroadcastService.BroadcastBinder).outerService

            AndroidServiceLocator.from(activity)
                    ?.findService(ChannelTokenManager::class.java)
                    ?.also {
                        if (isDebugging) {
                            Log.v("AgoraServiceProvider", "ChannelTokenManager class found " + it)
                        }
                        // Injected before the receiver hears of the service; with no locator or
                        // manager, the service's own token manager is left as it is.
                        service.mViewModel.tokenManager = it
                    }

            this@AgoraStreamingServiceProvider.service = service
            receiver?.onServiceConnected(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            receiver?.onServiceDisconnected()
            this@AgoraStreamingServiceProvider.service = null
        }
    }

    override fun bind(receiver: StreamingServiceReceiver): StreamingServiceProvider = apply {
        this.receiver = receiver
        isBound = activity.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    override fun start(): StreamingServiceProvider = apply {
        activity.startService(intent)
    }

    override fun stop(): StreamingServiceProvider = apply {
        // The receiver is told first and then dropped, so a later onServiceDisconnected from the
        // system reaches nobody.
        receiver?.onServiceDisconnected()
        receiver = null

        // A connected service stops itself; if no connection has arrived yet, stopService on the
        // shared intent is used instead.
        service?.also {
            it.stopSelf()
            this.service = null
        } ?: activity.stopService(intent)
    }

    override fun unbind(): StreamingServiceProvider = apply {
        if (isBound) {
            try {
                isBound = false
                activity.unbindService(connection)
            } catch (exception: Throwable) {
                if (isDebugging) {
                    Log.e("AgoraServiceProvider", "Error unbinding service", exception)
                }
            }
        }
    }
}
