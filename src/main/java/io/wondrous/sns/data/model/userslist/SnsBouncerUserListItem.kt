/*
 * Presents a user's details and the time they were added as an AbsUserListItem.
 */
package io.wondrous.sns.data.model.userslist

import io.wondrous.sns.data.model.SnsUserDetails
import java.util.Date

data class SnsBouncerUserListItem(
        val details: SnsUserDetails,
        val addedAt: Date
) : AbsUserListItem {
    /**
     * Computed from details on first access, then cached.
     */
    override val id: String by lazy { details.user.objectId }
    override val date: Date = addedAt
    override val image: String? by lazy { details.profilePicSquare }
    override val name: String? by lazy { details.fullName }
    /**
     * Declared outside the constructor, so equals and copy ignore it.
     */
    override var isSelected: Boolean = false
}
