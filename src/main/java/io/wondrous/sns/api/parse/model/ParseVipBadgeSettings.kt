/*
 * Reads VIP badge settings from a map; each flag is true only for a Boolean true.
 */
package io.wondrous.sns.api.parse.model

class ParseVipBadgeSettings(map: Map<String, *>) {

    val entranceNotificationEnabled: Boolean
    val badgeEnabled: Boolean
    val vipLevel: Int

    init {
        entranceNotificationEnabled = map["entrance"] == true
        badgeEnabled = map["badge"] == true
        // Only an Int matches, so a Long tier yields 0.
        vipLevel = map["vipTier"] as? Int ?: 0
    }
}
