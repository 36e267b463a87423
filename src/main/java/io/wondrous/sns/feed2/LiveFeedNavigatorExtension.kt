/*
 * Injectable SnsLiveFeedNavigatorExtension that receives a LiveFeedNavigator through its
 * constructor.
 */
package io.wondrous.sns.feed2

import javax.inject.Inject
import sns.live.navigator.SnsLiveFeedNavigatorExtension

class LiveFeedNavigatorExtension @Inject constructor(navigator: LiveFeedNavigator) :
    SnsLiveFeedNavigatorExtension()
