/*
 * A single-method interface that builds a badge image URL from a badge type and a size in dp, and
 * may return null.
 */
package sns.live.subs.data

fun interface SubscriberBadgeUrl {
    fun create(badgeType: String?, sizeInDp: Int): String?
}
