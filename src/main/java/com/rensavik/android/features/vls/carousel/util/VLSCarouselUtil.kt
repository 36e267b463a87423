package com.rensavik.android.features.vls.carousel.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.rensavik.android.commons.extensions.addSingleTopAndClearTop
import com.rensavik.android.features.vls.activities.LiveBroadcastFragmentActivity
import com.rensavik.android.features.vls.api.streams.VLSStreamsResponse
import io.wondrous.sns.broadcast.LiveBroadcastIntentBuilder

/**
 * Opens the live viewer on a broadcast tapped in a carousel. The carousel's name is the viewer's
 * source and [prevPage] names the screen the member came from. Placeholder rows (no broadcast
 * id) open nothing. When [activityRequired] and [context] is no activity, nothing opens either;
 * otherwise a context outside an activity starts the viewer in a new task.
 */
fun startBroadcastIntent(
    activityRequired: Boolean,
    context: Context,
    prevPage: String,
    carouselName: String,
    broadCast: VLSStreamsResponse.BroadCast,
) {
    if (broadCast.broadcastId.isEmpty()) return
    if (activityRequired && context !is Activity) return
    val builder = LiveBroadcastIntentBuilder(
        Intent(context, LiveBroadcastFragmentActivity::class.java).addSingleTopAndClearTop()
    )
    builder.broadcast(broadCast.broadcastId)
    builder.source(carouselName)
    val intent = builder.create().putExtra("prev_page", prevPage)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
