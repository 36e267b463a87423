package io.wondrous.sns.broadcast

import android.content.SharedPreferences
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.ViewersOverflowConfig
import io.wondrous.sns.preference.StringListPreference

/**
 * The overflow menu items the viewer last saw outside battles, to tell when a new one was added.
 */
class ViewerOverflowMenuItemsPreference(preferences: SharedPreferences) : StringListPreference(
    preferences, "PREF_KEY_VIEWERS_OVERFLOW_MENU_ITEMS") {

    /**
     * The items of the viewer's overflow menu in the configured order. The VIP settings item is
     * dropped while the VIP UI is turned off.
     */
    fun getItems(config: ViewersOverflowConfig, liveConfig: LiveConfig): List<String> =
        config.sortOrder.filter { it != ITEM_VIP_SETTINGS || !liveConfig.vipConfig.uiDisabled }

    companion object {
        const val ITEM_LEADERBOARD = "leaderboard"
        const val ITEM_VIP_SETTINGS = "vip"
        const val ITEM_CONSUMABLES = "items"
        const val ITEM_CHALLENGES = "challenges"
    }
}
