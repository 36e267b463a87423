/*
 * A subscriber name: non-null emojis and the group name fill a string resource, while null emojis
 * return the group name alone.
 */
package io.wondrous.sns.profile

import android.content.Context

import sns.core.R

data class SubscriberDisplayName(val groupName: String, val emojis: String?) : ProfileDisplayName() {
    override fun format(context: Context): String = emojis?.let {
            context.getString(R.string.sns_broadcast_profile_subscriber_display_name, it, groupName)
        } ?: groupName
}
