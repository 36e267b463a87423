/*
 * Open class with no members, used as MqttService's default messageAdapter.
 */
package com.rensavik.commons.core.mqtt

open class MqttMessageAdapter
