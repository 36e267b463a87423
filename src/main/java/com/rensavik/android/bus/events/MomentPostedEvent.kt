/*
 * Event with no fields, so only its type reaches subscribers.
 */
package com.rensavik.android.bus.events

class MomentPostedEvent : Event
