/*
 * Friendship states; isFriend is true only for Friend, so RequestSent counts as not yet friends.
 */
package io.wondrous.sns.data.model

enum class FriendState {

    None,
    Friend,
    RequestSent;

    val isFriend get() = this == FriendState.Friend
}
