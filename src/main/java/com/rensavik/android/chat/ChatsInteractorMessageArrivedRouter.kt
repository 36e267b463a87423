/*
 * Router built from a Context that also keeps the MQTT callback it serves.
 */
package com.rensavik.android.chat

import android.content.Context

import com.rensavik.android.routing.BaseRouter

internal class ChatsInteractorMessageArrivedRouter constructor(
        private val callback: ChatsInteractorMqttClientCallback,
        context: Context
) : BaseRouter(context)
