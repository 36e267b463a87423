/*
 * Base type for chat events, so subscribers can filter by the member id each one carries.
 */
package com.rensavik.android.bus.events

interface ChatEvent : Event {
    val memberId: Long
}
