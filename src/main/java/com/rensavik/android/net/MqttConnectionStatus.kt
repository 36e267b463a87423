/*
 * Connection states that MqttConnector tracks alongside the Paho client's own isConnected flag.
 */
package com.rensavik.android.net

enum class MqttConnectionStatus { NONE, CONNECTING, CONNECTED, DISCONNECTED }
