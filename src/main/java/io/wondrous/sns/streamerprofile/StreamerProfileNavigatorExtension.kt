/*
 * Injectable SnsStreamerProfileNavigatorExtension built by Dagger with a StreamerProfileNavigator
 * dependency.
 */
package io.wondrous.sns.streamerprofile

import javax.inject.Inject

import sns.live.navigator.SnsStreamerProfileNavigatorExtension

class StreamerProfileNavigatorExtension @Inject constructor(
    navigator: StreamerProfileNavigator
) : SnsStreamerProfileNavigatorExtension()
