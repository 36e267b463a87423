package io.wondrous.sns.broadcast.end.viewer

import dagger.Module

/**
 * Empty object that declares no provider methods or bindings.
 */
@Module
object BroadcastEndViewerModule {
}
