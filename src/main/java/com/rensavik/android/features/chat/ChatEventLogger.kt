/*
 * Logs chat analytics events through Analytics.log. photoSent packs the sender's profile id, image
 * count and expiring flag into one PhotoSent event.
 */
package com.rensavik.android.features.chat

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.Expiring
import com.rensavik.android.analytics.ProfileId
import com.rensavik.android.analytics.Quantity
import com.rensavik.android.analytics.being

object ChatEventLogger {

    /**
     * A null imageCount is passed on unchanged as the Quantity value.
     */
    fun photoSent(
        fromProfileId: Long,
        imageCount: Int?,
        expiring: Boolean
    ) = Analytics.log(
        EventIn.Chat.PhotoSent(
            ProfileId being fromProfileId,
            Quantity being imageCount,
            Expiring being expiring
        )
    )
}
