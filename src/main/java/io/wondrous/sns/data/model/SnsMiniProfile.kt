/*
 * Mini profile view state whose toggles return copies, except the deprecated bouncer toggle, which
 * mutates in place.
 */
package io.wondrous.sns.data.model

data class SnsMiniProfile @JvmOverloads constructor(
    val userDetails: SnsUserDetails? = null,
    val isFriends: Boolean = false,
    val isFollowing: Boolean = false,
    val hasConversation: Boolean = false,
    var isBouncer: Boolean = false,
    val totalFollowers: Int = 0,
    val hiSent: Boolean = false
) {
    /**
     * Derived at construction, so each copy re-derives it from userDetails.
     */
    val tmgUserId: String? = userDetails?.tmgUserId

    @Deprecated("")
    fun toggleIsBouncer() {
        isBouncer = !isBouncer
    }

    fun withToggleBouncer() = copy(isBouncer = !isBouncer)

    fun withToggleFollowing() = copy(
        isFollowing = !isFollowing,
        totalFollowers = totalFollowers + if (isFollowing) -1 else 1
    )
}
