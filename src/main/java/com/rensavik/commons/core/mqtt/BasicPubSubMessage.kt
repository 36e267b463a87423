/*
 * Plain topic-and-payload value, the message type that ClientCallback emits.
 */
package com.rensavik.commons.core.mqtt

class BasicPubSubMessage(val topic: String, val payload: String) : PubSubMessage
