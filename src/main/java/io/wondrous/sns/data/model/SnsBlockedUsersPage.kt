/*
 * One page of blocked users; nextPage is nullable, so a page need not point onward.
 */
package io.wondrous.sns.data.model

data class SnsBlockedUsersPage(

    val users: List<SnsBlockedUser>,

    val nextPage: String?
)
