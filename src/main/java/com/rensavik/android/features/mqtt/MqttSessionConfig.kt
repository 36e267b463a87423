/*
 * Gson fills these fields from the named JSON keys of an MQTT session, and the secure WebSocket
 * host and port stay private to this class.
 */
package com.rensavik.android.features.mqtt

import com.google.gson.annotations.SerializedName

class MqttSessionConfig(
    @SerializedName("host")
    val host: String,
    @SerializedName("port")
    val port: String,
    @SerializedName("wss_host")
    private val wssHost: String,
    @SerializedName("wss_port")
    private val wssPort: Int,
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String)
