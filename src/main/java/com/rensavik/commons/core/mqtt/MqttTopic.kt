/*
 * Abstract holder of a topic string, with no other members.
 */
package com.rensavik.commons.core.mqtt

abstract class MqttTopic(val topic: String)
