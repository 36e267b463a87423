/*
 * An invokable action stores the model's current userVideoId under "videoId" in the boost shared
 * preferences. It then asks the router to start the "feed_video_boost" entitlement purchase.
 */
package com.rensavik.android.features.boost_video.feed.button

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.boost_moment.BoostSharedPref

internal class OnBoostClickedAction(
    private val model: BoostVideoEntryButtonViewModel,
) : () -> Unit {

    override fun invoke() {
        BoostSharedPref().apply {
            val vId = model.userVideoId
            debug("boost>>set.clickedVideoId=" + vId, this)
            // commit writes synchronously, so the id is stored before the purchase starts. A null
            // sharedPref skips the write.
            sharedPref?.edit()?.putLong("videoId", vId)?.commit()
        }.also {
            SimpleDi.router()?.purchaseEntitlement("feed_video_boost", null)
        }
    }
}
