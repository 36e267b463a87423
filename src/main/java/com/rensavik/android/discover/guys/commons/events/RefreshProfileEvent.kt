/*
 * Bus event with no payload; subscribers can only distinguish it by class.
 */
package com.rensavik.android.discover.guys.commons.events

import com.rensavik.android.bus.events.Event

class RefreshProfileEvent : Event
