package io.wondrous.sns

import io.wondrous.sns.data.model.userids.UserIds

/**
 * Turns network user ids into TMG user ids ("network:user:id") and back, for the host app and
 * the services that find it through the live SDK's locator.
 */
class TmgUserIdHelper {

    fun isTmgUserId(userId: String): Boolean = UserIds.isTmgUserId(userId)

    fun toTmgUserId(networkUserId: String, socialNetwork: String): String =
        UserIds.getTmgUserId(networkUserId, socialNetwork)

    fun toNetworkUserId(tmgUserId: String): String = UserIds.getNetworkUserId(tmgUserId)
}
