/*
 * Predicate that matches activities of type "waiting_for_response_carousel" in timeline feeds.
 */
package com.rensavik.android.chat

import com.rensavik.android.models.net.response.Activities

internal val ChatsInteractorReplyCarouselActivityFilter = { it: Activities.Activity ->
    it.activityType == "waiting_for_response_carousel"
}
