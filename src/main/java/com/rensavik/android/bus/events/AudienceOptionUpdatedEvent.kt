/*
 * Bus event that hands the updated audience options session wrapper to its subscribers.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.video.AudienceOptionsSessionWrapper

class AudienceOptionUpdatedEvent(val data: AudienceOptionsSessionWrapper) : Event
