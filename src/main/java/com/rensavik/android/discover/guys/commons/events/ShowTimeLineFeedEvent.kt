/*
 * Bus event carrying a member id, which may be null, to its subscribers.
 */
package com.rensavik.android.discover.guys.commons.events

import com.rensavik.android.bus.events.Event

class ShowTimeLineFeedEvent(val memberId: Long?) : Event
