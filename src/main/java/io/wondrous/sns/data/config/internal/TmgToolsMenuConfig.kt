/*
 * Reads the sortable tools menu switch and two ordered lists of item names from a ConfigContainer,
 * and turns the names into ToolsMenuItemType values. getItems and getOverflowItems share one
 * name-to-type table. Both keep the configured order and quietly drop any name the table does not
 * know, so a misspelled entry removes that item instead of failing. Both lists default to empty,
 * so without config both menus come back empty.
 */
package io.wondrous.sns.data.config.internal

import android.annotation.SuppressLint
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.ToolsMenuConfig
import io.wondrous.sns.data.config.ToolsMenuItemType
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

@SuppressLint("RestrictedApi")
class TmgToolsMenuConfig(private val configContainer: ConfigContainer) : ToolsMenuConfig {
    /**
     * The experiments are private per-instance fields rather than companion constants, so other
     * code cannot refer to these keys through this class.
     */
    private val SORTABLE_TOOLS_MENU_ENABLED = booleanExperimentOf(
        "live.sortableToolsMenu.enabled",
        BooleanVariant.OFF
    )
    private val TOOLS_MENU_SORT_ORDER = stringListExperimentOf(
        "live.sortableToolsMenu.toolsMenuSort",
        emptyList()
    )
    private val TOOLS_MENU_OVERFLOW = stringListExperimentOf(
        "live.sortableToolsMenu.overflowMenu",
        emptyList()
    )


    /**
     * Matching is exact and case-sensitive, so "Vip" or " vip" gives null. Several config names
     * differ from the enum names: "vip" maps to VIP_STATUS and "editMyDetails" to MY_DETAILS.
     */
    private fun mapConfigNameToToolsMenuType(configName: String) = when (configName) {
        "bouncers" -> ToolsMenuItemType.BOUNCERS
        "socialMedia" -> ToolsMenuItemType.SOCIAL_MEDIA
        "favorites" -> ToolsMenuItemType.FAVORITES
        "mySubscriptions" -> ToolsMenuItemType.MY_SUBSCRIPTIONS
        "streamerHistory" -> ToolsMenuItemType.STREAMER_HISTORY
        "streamerRank" -> ToolsMenuItemType.STREAMER_RANK
        "topGifters" -> ToolsMenuItemType.TOP_GIFTERS
        "myUserId" -> ToolsMenuItemType.MY_USER_ID
        "rsvpBadge" -> ToolsMenuItemType.RSVP_BADGE
        "buyCurrency" -> ToolsMenuItemType.BUY_CURRENCY
        "termsOfService" -> ToolsMenuItemType.TERMS_OF_SERVICE
        "vip" -> ToolsMenuItemType.VIP_STATUS
        "items" -> ToolsMenuItemType.ITEMS
        "sendFeedback" -> ToolsMenuItemType.SEND_FEEDBACK
        "partnerPolicy" -> ToolsMenuItemType.PARTNER_POLICY
        "overflow" -> ToolsMenuItemType.OVERFLOW
        "challenges" -> ToolsMenuItemType.CHALLENGES
        "blockList" -> ToolsMenuItemType.BLOCK_LIST
        "viewerLevel" -> ToolsMenuItemType.VIEWER_LEVEL
        "scheduleShow" -> ToolsMenuItemType.SCHEDULE_SHOW
        "editMyDetails" -> ToolsMenuItemType.MY_DETAILS
        "myDates" -> ToolsMenuItemType.MY_DATES
        "dailyDough" -> ToolsMenuItemType.DAILY_DOUGH
        "streamerStats" -> ToolsMenuItemType.STREAMER_STATS
        "subscriptions" -> ToolsMenuItemType.SUBSCRIPTIONS
        else -> null
    }

    /**
     * Only reports the switch. getItems and getOverflowItems return their lists whether it is on
     * or off.
     */
    override fun getEnabled(): Boolean {
        return SORTABLE_TOOLS_MENU_ENABLED.isOn(configContainer)
    }

    /**
     * Example: ["vip", "unknown", "items"] yields [VIP_STATUS, ITEMS]. Duplicates are not removed,
     * so a name listed twice appears twice.
     */
    override fun getItems(): List<ToolsMenuItemType> {
        val items = TOOLS_MENU_SORT_ORDER.getValue(configContainer)
        return items.mapNotNull { mapConfigNameToToolsMenuType(it) }
    }

    /**
     * Nothing removes entries that also appear in the sort order list, so one item can show up in
     * both lists.
     */
    override fun getOverflowItems(): List<ToolsMenuItemType> {
        val items = TOOLS_MENU_OVERFLOW.getValue(configContainer)
        return items.mapNotNull { mapConfigNameToToolsMenuType(it) }
    }
}
