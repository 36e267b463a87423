/*
 * Parcelable user reference with an optional id and a role, either a left battler, a right battler
 * or DEFAULT, which is also the default.
 */
package io.wondrous.sns.challenges.main.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfo(val userId: String? = null, val role: Role = Role.DEFAULT) : Parcelable {
    enum class Role { BATTLER_LEFT, BATTLER_RIGHT, DEFAULT }
}
