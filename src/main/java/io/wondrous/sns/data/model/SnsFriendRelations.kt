/*
 * Derives non-null friend flags from optional fields, treating null as false.
 */
package io.wondrous.sns.data.model

data class SnsFriendRelations(
    val canSendFriendRequestOpt: Boolean? = null,
    val friendStateOpt: FriendState? = null
) {
    val canSendFriendRequest: Boolean = this.canSendFriendRequestOpt == true
    /**
     * Also false when no friend state is given.
     */
    val isFriend: Boolean = this.friendStateOpt?.isFriend ?: false
}
