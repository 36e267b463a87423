/*
 * Bus event that hands a ready session object to any subscriber.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.response.SessionData

@Suppress("unused")
class SessionReadyEvent(val session: SessionData.Session) : Event
