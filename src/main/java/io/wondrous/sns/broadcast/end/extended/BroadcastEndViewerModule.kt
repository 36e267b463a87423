/*
 * Empty Dagger module for the broadcast-end viewer screen.
 */
package io.wondrous.sns.broadcast.end.extended

import dagger.Module

@Module
object BroadcastEndViewerModule
