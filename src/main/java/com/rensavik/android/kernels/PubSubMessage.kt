/*
 * Pairs a Paho MQTT message with a topic string.
 */
package com.rensavik.android.kernels

import org.eclipse.paho.client.mqttv3.MqttMessage

class PubSubMessage(val topic: String, val message: MqttMessage)
