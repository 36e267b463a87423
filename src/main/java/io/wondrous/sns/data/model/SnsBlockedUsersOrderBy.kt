/*
 * Sort orders that SnsBlockedUsersPageParams.orderBy can carry.
 */
package io.wondrous.sns.data.model

enum class SnsBlockedUsersOrderBy {
    NEWEST_FIRST, OLDEST_FIRST, EXPIRING_SOON
}
