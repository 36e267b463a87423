package io.wondrous.sns.battles.prefs

import android.content.SharedPreferences
import io.wondrous.sns.broadcast.ViewerOverflowMenuItemsPreference
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.preference.StringListPreference

/**
 * The overflow menu items the viewer last saw during a battle, to tell when a new one was added.
 * Renaming this key orphans item lists already stored.
 */
class BattlesViewerOverflowMenuItemsPreference(preferences: SharedPreferences) : StringListPreference(
    preferences, "PREF_KEY_BATTLES_VIEWER_OVERFLOW_MENU_ITEMS") {

    /**
     * The items of the viewer's overflow menu during a battle, in config order; VIP settings only
     * while the VIP UI is enabled.
     */
    fun getItems(config: BattlesConfig, liveConfig: LiveConfig): List<String> =
        config.battlesViewersOverflowButtons.filter {
            it != ViewerOverflowMenuItemsPreference.ITEM_VIP_SETTINGS || !liveConfig.vipConfig.uiDisabled
        }
}
