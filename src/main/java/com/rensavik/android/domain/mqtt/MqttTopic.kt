/*
 * Sealed base for MQTT topics; each subclass supplies its topic string.
 */
package com.rensavik.android.domain.mqtt

sealed class MqttTopic(@JvmField val topic: String)
