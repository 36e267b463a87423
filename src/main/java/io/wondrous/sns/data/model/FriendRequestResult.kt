/*
 * Result of a friend request; friendState is null when none was supplied.
 */
package io.wondrous.sns.data.model

class FriendRequestResult(val friendState: FriendState? = null)
