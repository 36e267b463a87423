/*
 * Pairs a Profile with a non-null SubscriptionInfo.
 */
package sns.live.subs.data

import io.wondrous.sns.data.model.Profile

data class SubscriptionUserInfo(
    val profile: Profile,
    val subscription: SubscriptionInfo
)
