/*
 * Holds one page of list items and a nullable nextPage string.
 */
package io.wondrous.sns.data.model.userslist

data class SnsUsersListPage<U : AbsUserListItem>(
        val users: List<U>,
        val nextPage: String?
)
