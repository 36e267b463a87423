/*
 * Gson model for a list of Event.Wrapper entries under "events".
 */
package com.rensavik.android.models.net.response

data class EventsWrapper(@JvmField val events: ArrayList<Event.Wrapper>)
