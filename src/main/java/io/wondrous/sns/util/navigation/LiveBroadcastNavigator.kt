/*
 * Builds the live broadcast screen intent from a LiveBroadcastParams subtype and starts it from
 * the given context. Source, score, view event and filters are written for every params type, and
 * discover params add a category and a transition context. The when block then adds a list of ids
 * with a start position, a broadcaster id, or a single broadcast id.
 */
package io.wondrous.sns.util.navigation

import android.content.Context
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.broadcast.LiveBroadcastIntentBuilder
import io.wondrous.sns.broadcast.nav.LiveBroadcastParams
import io.wondrous.sns.broadcast.nav.SnsLiveBroadcastNavigator
import io.wondrous.sns.broadcast.nav.ViewActiveBroadcasterParams
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastInListParams
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastParams
import io.wondrous.sns.broadcast.nav.ViewLiveDiscoverBroadcastParams
import javax.inject.Inject

class LiveBroadcastNavigator @Inject constructor(private val appSpecifics: SnsAppSpecifics) : SnsLiveBroadcastNavigator {
    override fun navigateToBroadcast(context: Context, params: LiveBroadcastParams) {
        val intent = appSpecifics.getLiveBroadcastActivityIntent(context)
        val builder = LiveBroadcastIntentBuilder(intent)
        builder.source(params.getSource())

        intent.putExtra("score", params.getScore())
        intent.putExtra("broadcast_view_event_info", params.getBroadcastViewEvent())
        intent.putExtra("filters", params.getFilters())

        // Discover params also match a branch in the when below; these extras are added before it
        // runs.
        if (params is ViewLiveDiscoverBroadcastParams) {
            intent.putExtra("category", params.category)
            intent.putExtra("transition_context", params.transitionContext)
        }
        // Kotlin's when takes the first matching branch, so the order of these branches decides
        // the result if the params types overlap.
        when (params) {
            is ViewLiveBroadcastInListParams -> {
                // The ids are copied into an ArrayList because putStringArrayListExtra accepts
                // only that type; for example, ids [a, b, c] with position 1 set starting_position
                // to 1.
                val broadcastIds = ArrayList(params.broadcastIds)
                val streamPosition = params.position
                // The list and active-broadcaster modes call validateNotBroadcaster, while the
                // single-broadcast modes call broadcast(id) instead.
                builder.validateNotBroadcaster()
                intent.putStringArrayListExtra("broadcast_ids", broadcastIds)
                intent.putExtra("starting_position", streamPosition)
            }
            is ViewActiveBroadcasterParams -> {
                val broadcasterId = params.broadcasterId
                builder.validateNotBroadcaster()
                intent.putExtra("broadcaster_id", broadcasterId)
            }
            is ViewLiveDiscoverBroadcastParams -> builder.broadcast(params.broadcastId)
            is ViewLiveBroadcastParams -> builder.broadcast(params.broadcastId)
        }

        // create() is called only after every extra and builder setting above is in place.
        context.startActivity(builder.create())
    }
}
