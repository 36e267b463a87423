/*
 * A subscriber that holds a badge type and an optional URL builder, and resolves the 16dp badge
 * URL on demand.
 */
package sns.live.subs.data

open class SubscriberPrivateUser(
    userId: String,
    subscription: SnsSubscription,
    val badgeType: String?,
    val badgeUrl: SubscriberBadgeUrl?
) {

    val badgeUrlCache = LinkedHashMap<Int, String?>()

    fun badgeImageUrl(): String? =
        badgeUrlCache.getOrPut(16) {
            badgeUrl?.create(badgeType, 16)
        }
}
