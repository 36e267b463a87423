/*
 * Marker interface for messages delivered through topicsFlow.
 */
package com.rensavik.commons.core.mqtt

interface PubSubMessage
