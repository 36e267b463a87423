/*
 * Formats a user's name by filling it into a display-name string resource.
 */
package io.wondrous.sns.profile

import android.content.Context

import sns.core.R

data class UserDisplayName(val name: String) : ProfileDisplayName() {
    override fun format(context: Context): String = context.getString(R.string.sns_broadcast_profile_user_display_name, name)
}
