/*
 * Callback for reporting a tapped event to whatever handles it.
 */
package com.rensavik.android.fragments.discover

import com.rensavik.android.models.net.response.Events

interface OnEventClickListener {

	fun onEventClick(event: Events.Event)

}
