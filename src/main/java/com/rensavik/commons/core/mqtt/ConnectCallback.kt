/*
 * Rx bridge for the connect call: success completes the emitter, failure resets the status and
 * signals the error.
 */
package com.rensavik.commons.core.mqtt

import android.util.Log
import com.rensavik.commons.core.mqtt.MqttService.Companion.MqttConnectionStatus
import io.reactivex.rxjava3.core.CompletableEmitter
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class ConnectCallback(val emitter: CompletableEmitter, val mqttService: MqttService): IMqttActionListener {
        override fun onSuccess(asyncActionToken: IMqttToken?) {

            // Skips completing a subscriber that has already gone away.
            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {

            mqttService.status = MqttConnectionStatus.READY

            Log.d(TAG, "IMqttActionListener.onFailure(token=$asyncActionToken,exception=$exception) in connect")
            // tryOnError does not throw once the emitter is disposed; a null cause becomes a bare
            // Error.
            emitter.tryOnError(exception ?: Error())
        }
    }
