/*
 * Reports the result of a topic subscription to Crashlytics and changes no connector state. Both
 * success and failure are logged at INFO under the "WalletInteractor" tag. On failure, a non-null
 * exception is also recorded as an exception.
 */
package com.rensavik.android.wallet

import android.util.Log
import com.rensavik.android.commons.firebase.Crashlytics

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class SubscribeMqttTopicListener : IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        Crashlytics.log(
            Log.INFO,
            "WalletInteractor",
            "IMqttActionListener.onSuccess(token=$asyncActionToken) in subscribeMqttTopic"
        )
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        Crashlytics.log(
            Log.INFO,
            "WalletInteractor",
            "IMqttActionListener.onFailure(token=$asyncActionToken,exception=$exception) in subscribeMqttTopic"
        )
        if (exception != null) {
            Crashlytics.logException(exception)
        }
    }
}
