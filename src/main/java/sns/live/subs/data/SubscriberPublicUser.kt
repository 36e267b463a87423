/*
 * A public subscriber variant that takes profile inputs and forwards its identity, subscription
 * and badge arguments to the parent, so badgeImageUrl behaves the same.
 */
package sns.live.subs.data

import io.wondrous.sns.data.model.ProfilePhoto

class SubscriberPublicUser(
    userId: String,
    subscription: SnsSubscription,
    badgeType: String?,
    badgeUrl: SubscriberBadgeUrl?,
    isFavorited: Boolean,
    firstName: String?,
    lastName: String?,
    profileImage: ProfilePhoto
) : SubscriberPrivateUser(userId, subscription, badgeType, badgeUrl)
