/*
 * Holds one page of subscribers, a total count and a nullable cursor.
 */
package sns.live.subs.data

data class SubscribersPage(
    val subscribers: List<SubscriberPublicUser>,
    val total: Int,
    val nextCursor: String?
)
