/*
 * Bus event for a chat follow change; isFavorite defaults to false.
 */
package com.rensavik.android.features.chat_follow

import com.rensavik.android.bus.events.Event

class ChatFollowEvent(val isFavorite: Boolean = false) : Event
