package io.wondrous.sns.broadcast.end.viewer

import dagger.Module

/**
 * Empty object that declares no provider methods or bindings.
 */
@Module
object BroadcastEndViewerModule {
    /** Argument keys of the viewer's end screen (read by the module's id / is-following factories). */
    const val BROADCAST_ID = "arg_broadcast_id"
    const val IS_STREAMER_FOLLOWING_EXTRA = "arg_broadcast_is_following"
}
