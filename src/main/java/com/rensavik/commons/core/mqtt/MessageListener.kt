/*
 * Marker interface with no members, implemented by TopicsMessageListener.
 */
package com.rensavik.commons.core.mqtt

interface MessageListener
