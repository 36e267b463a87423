/*
 * Wraps user details with mutable selection and notification flags, both defaulting to false.
 */
package io.wondrous.sns.data.model.favorites

import io.wondrous.sns.data.model.SnsUserDetails

data class SnsFollowersUserListItem(
    val details: SnsUserDetails,
    var isSelected: Boolean = false,
    var areNotificationsEnabled: Boolean = false
)
