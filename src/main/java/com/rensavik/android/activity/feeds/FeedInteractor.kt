/*
 * When mqttEnabled is true, keeps an MQTT subscription to the profile's feed topic in step with
 * screen and app lifecycle events. Any Totals notification it receives is pushed into the session
 * kernel. The connector is created lazily, and every access to it is guarded by mqttEnabled, so
 * with the flag false it is never built. onResume and onApplicationForegrounded both subscribe and
 * differ only in the boolean they pass. onApplicationBackgrounded disconnects.
 */
package com.rensavik.android.activity.feeds

import android.content.Context
import com.rensavik.android.models.net.response.PubNubNotification
import com.rensavik.android.models.net.response.Totals
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.net.MqttConnector
import com.rensavik.android.utils.helpers.mainThreadLazy
import io.reactivex.android.schedulers.AndroidSchedulers

class FeedInteractor(
    val context: Context,
    val mqttEnabled: Boolean = false,
    val profileId: String,
    val client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : MqttConnector.MqttListener {
    private val mqttConnector by mainThreadLazy { MqttConnector(context, client, this, mqttTopics()) }

    private fun mqttTopics() : List<String> {
        // The trailing + is the MQTT single-level wildcard, so it matches every topic one level
        // below the profile's feed.
        return listOf("user/${profileId}/feed/+")
    }

    fun onResume(context: Context) {
        if (mqttEnabled) {
            mqttConnector.subscribeMqtt(context, true)
        }
    }

    fun onApplicationForegrounded(context: Context) {
        if (mqttEnabled) {
            mqttConnector.subscribeMqtt(context, false)
        }
    }

    fun onApplicationBackgrounded() {
        if (mqttEnabled) {
            mqttConnector.disconnectMqtt()
        }
    }

    override fun messageReceived(message: PubNubNotification) {
        if(message is Totals) {
            // The totals update is posted to the main thread instead of running on the thread that
            // delivered the message; other notification types are ignored.
            AndroidSchedulers.mainThread().scheduleDirect {
                client.sessionKernel.updateTotals(message)
            }
        }
    }

}
