package com.rensavik.commons.core.analytics

/**
 * Main screen or component in which the event is in.
 */
open class EventIn
