/*
 * Logs the result of an MQTT subscribe action; neither callback retries or changes any state.
 */
package com.rensavik.android.chat

import android.util.Log

import com.rensavik.android.commons.firebase.Crashlytics

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class ChatsInteractorSubscribeMqttListener : IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        Crashlytics.log(Log.INFO, ChatsInteractor::class.java.simpleName, "IMqttActionListener.onSuccess(token=$asyncActionToken) " +
                "in subscribeMqttTopic")
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        Crashlytics.log(Log.INFO, ChatsInteractor::class.java.simpleName, "IMqttActionListener.onFailure(token=$asyncActionToken," +
                "exception=$exception) " +
                "in subscribeMqttTopic")
        // Failures are also recorded as non-fatal exceptions, but only when an exception is
        // supplied; a null one is only logged.
        exception?.let { Crashlytics.logException(it) }
    }
}
