/*
 * Logs the outcome of a topic subscription to Crashlytics. Neither result changes connector state
 * or retries the subscription.
 */
package com.rensavik.android.activity.comments

import android.util.Log

import com.rensavik.android.commons.firebase.Crashlytics

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

internal class MqttSubscribeListener : IMqttActionListener {

    override fun onSuccess(asyncActionToken: IMqttToken?) {
        Crashlytics.log(
            Log.INFO,
            "HornetApp",
            "IMqttActionListener.onSuccess(token=$asyncActionToken) in subscribeMqttTopic"
        )
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        Crashlytics.log(
            Log.INFO,
            "HornetApp",
            "IMqttActionListener.onFailure(token=$asyncActionToken,exception=$exception) in subscribeMqttTopic"
        )
        // A failure's exception is recorded only when non-null. Failures use the INFO log level,
        // the same as successes.
        if (exception != null) {
            Crashlytics.logException(exception)
        }
    }

}
