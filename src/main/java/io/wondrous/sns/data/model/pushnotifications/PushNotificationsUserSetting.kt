/*
 * One named push setting tied to a sender's user id, with a changeable enabled flag.
 */
package io.wondrous.sns.data.model.pushnotifications

import io.wondrous.sns.data.model.userids.TmgUserId

data class PushNotificationsUserSetting(
    val name: String,
    var enabled: Boolean,
    @TmgUserId val senderId: String
)
