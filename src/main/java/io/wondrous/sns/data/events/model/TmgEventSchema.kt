/*
 * Names an event type and its version; being a data class, it compares by value.
 */
package io.wondrous.sns.data.events.model

data class TmgEventSchema(val eventName: String, val version: Int)
