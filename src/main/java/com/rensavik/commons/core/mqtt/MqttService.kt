/*
 * Base class holding MQTT state shared with the callbacks: connection status, observed topics, the
 * last received message, and the listener feeding incoming messages into a shared flow. Callbacks
 * write status and lastMessage, and ClientCallback sends into messageListener, which exists only
 * while topicsFlow has collectors.
 */
package com.rensavik.commons.core.mqtt

import android.content.Context
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

internal const val TAG = "MqttService"

abstract class MqttService(val context: Context, val messageAdapter: MqttMessageAdapter = MqttMessageAdapter()) :
		LifecycleEventObserver {
	companion object {
		enum class MqttConnectionStatus {
			NONE,
			READY,
			PREPARED,
			CONNECTING,
			CONNECTED
		}
	}

	enum class ConnectionParameter {
		AutomaticReconnect,
		CleanSession,
		KeepAliveInterval,
		Username,
		Password
	}

	/**
	 * The device's ANDROID_ID serves as the client identifier.
	 */
	private val clientId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

	@Volatile
	var status: MqttConnectionStatus = MqttConnectionStatus.READY

	val topicsObserved = arrayListOf<String>()

	// Incoming messages are pushed into this flow through messageListener
	val topicsFlow: Flow<PubSubMessage> = callbackFlow<PubSubMessage> {
		// Each fresh upstream start replaces messageListener with one bound to the new channel.
		messageListener = TopicsMessageListener(this)
		awaitClose { cancel() }
	}.shareIn(GlobalScope, SharingStarted.WhileSubscribed(), 0)

	lateinit var messageListener: TopicsMessageListener
	var lastMessage: String = ""

	/**
	 * Every lifecycle event is logged only; no branch takes action.
	 */
	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		Log.d("STATECHANGE", event.toString())
		when (event) {
			Lifecycle.Event.ON_START -> {
			}
			Lifecycle.Event.ON_STOP -> {
			}
			Lifecycle.Event.ON_DESTROY -> {
			}
			else -> {
			}
		}
	}
}
