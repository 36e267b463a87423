package com.rensavik.android.bus.events

import com.rensavik.android.models.net.video.UserVideo

/**
 * Event for Eventbus to notify whoever is listening to that a video is pending
 * @param userVideo the pending video, if known
 */
class UserVideoPendingEvent(val userVideo: UserVideo? = null): Event
