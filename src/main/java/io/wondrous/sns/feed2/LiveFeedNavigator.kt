/*
 * Injectable implementation of SnsLiveFeedNavigator, built from the app's SnsAppSpecifics.
 */
package io.wondrous.sns.feed2

import io.wondrous.sns.SnsAppSpecifics
import javax.inject.Inject
import sns.live.navigator.SnsLiveFeedNavigator

class LiveFeedNavigator @Inject constructor(snsAppSpecifics: SnsAppSpecifics) : SnsLiveFeedNavigator
