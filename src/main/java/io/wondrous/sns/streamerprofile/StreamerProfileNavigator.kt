/*
 * Injectable navigator that only holds the StreamerProfileViewManager it was given.
 */
package io.wondrous.sns.streamerprofile

import javax.inject.Inject

import sns.live.navigator.SnsStreamerProfileNavigator

class StreamerProfileNavigator @Inject constructor(
    val streamerProfileViewManager: StreamerProfileViewManager
): SnsStreamerProfileNavigator
