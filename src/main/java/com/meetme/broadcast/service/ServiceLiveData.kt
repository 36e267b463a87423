package com.meetme.broadcast.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import com.meetme.broadcast.BroadcastService

/**
 * Item that starts a [BroadcastService] when this object has an active observer that is
 * in a `STARTED` state. When there are no active observers, the service is unbound.
 *
 * This is a [LiveData] object that acts like an observable of sorts.
 */
class ServiceLiveData(private val context: Context, parentLifecycleOwner: LifecycleOwner) : LiveData<BroadcastService?>(), LifecycleOwner {
    /**
     * True only while a bind succeeded and was not undone, so unbindService runs at most once per
     * bind.
     */
    private var bound: Boolean = false
    /**
     * Lifecycle is STARTED only while the service is connected, otherwise CREATED.
     */
    private val lifecycleRegistry = LifecycleRegistry(parentLifecycleOwner)

    private val conn : ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast requires the binder to come from BroadcastService in the same process.
            val broadcastService = (service as BroadcastService.BroadcastBinder).outerService
            value = broadcastService
            bound = true
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
        // Clearing bound here means a later onInactive skips unbindService.
        override fun onServiceDisconnected(name: ComponentName) {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
            bound = false
            value = null
        }
    }

    override fun onActive() {
        val intent = Intent(context, BroadcastService::class.java)
        // bindService returns false when the service cannot be bound; bound stays false and no
        // unbind follows.
        bound = context.bindService(intent, conn, Context.BIND_AUTO_CREATE)
    }

    override fun onInactive() {
        if (bound) {
            context.unbindService(conn)
            bound = false
        }

        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry
}
