/*
 * One blocked user; isSelected is the only mutable field, and the defaults give a Self block with
 * no expiry.
 */
package io.wondrous.sns.data.model

import java.util.Date

data class SnsBlockedUser(

    val userId: String,

    val icon: String?,

    val fullName: String?,

    val blockedAt: Date,

    var isSelected: Boolean = false,

    val blockType: SnsBlockType = SnsBlockType.Self,

    val expiresAt: Date? = null
)
