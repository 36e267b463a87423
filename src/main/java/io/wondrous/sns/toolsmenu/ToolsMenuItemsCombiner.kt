/*
 * Builds the ordered tools menu from configuration results, the streamer profile and optional
 * items supplied by the caller. Each type listed in the view model becomes an entry or is dropped,
 * and an entry's order is its position in that type list. Entries are then turned into a mutable
 * list so that extension items can be inserted at their own order. A final sort by order produces
 * the returned list, so gaps left by dropped entries remain in the order numbers.
 */
package io.wondrous.sns.toolsmenu

import com.selvetor.sns.features.SnsFeature

import io.wondrous.sns.data.config.ToolsMenuItemType
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.rx.Result

import sns.option.Option
import sns.tools.menu.ext.SnsToolsMenuItemExtension

/**
 * Implements Function8 so one instance can be passed wherever an eight-argument function returning
 * the menu is expected; the view model's menu types and features are read again on every call.
 */
internal class ToolsMenuItemsCombiner(
    private val model: ToolsMenuViewModel,
) : Function8<
        ToolsMenuViewModel.Configs,
        Option<Challenges>,
        Result<StreamerProfile>,
        Option<SocialMedia>,
        Option<VipInfo>,
        Boolean,
        Option<BuyCurrency>,
        List<SnsToolsMenuItemExtension.ExtensionMenuItem>,
        List<ToolsMenuItem>,
        > {
    override fun invoke(
        configs: ToolsMenuViewModel.Configs,
        challenges: Option<Challenges>,
        profile: Result<StreamerProfile>,
        socialMediaItem: Option<SocialMedia>,
        vipStatusItem: Option<VipInfo>,
        showSubscription: Boolean,
        buyCurrency: Option<BuyCurrency>,
        extItems: List<SnsToolsMenuItemExtension.ExtensionMenuItem>
    ): List<ToolsMenuItem> {

        val liveConfig = configs.liveConfig
        val levelsConfig = configs.levelsConfig
        val nextDateConfig = configs.nextDateConfig
        val menuItemTypes = model.menuItems
        val snsFeatures = model.snsFeatures
        // The order is the type's position, so gaps stay: for types [ITEMS, CHALLENGES, FAVORITES]
        // with no challenge present, the result is Items(0), Favorites(2).
        var items: List<ToolsMenuItem> = menuItemTypes
                .map { type ->
                    val index = menuItemTypes.indexOf(type)
                    when (type) {
                        // Entries passed in as Option are shown only when present, and they keep
                        // whatever order they were built with rather than this index.
                        ToolsMenuItemType.CHALLENGES -> challenges.orNull()
                        ToolsMenuItemType.VIP_STATUS -> vipStatusItem.orNull()
                        ToolsMenuItemType.SUBSCRIPTIONS -> if (showSubscription) SubscriptionsItem(index) else null
                        ToolsMenuItemType.BUY_CURRENCY -> buyCurrency.orNull()
                        ToolsMenuItemType.ITEMS -> Items(index)
                        ToolsMenuItemType.FAVORITES -> Favorites(index)
                        // Overflow needs a successful live config with at least one overflow item;
                        // otherwise it is dropped.
                        ToolsMenuItemType.OVERFLOW -> liveConfig.data
                            ?.takeIf { liveConfig.isSuccess }
                            ?.let { config ->
                                if (config.toolsMenuConfig.overflowItems.isNotEmpty()) {
                                    Overflow(items = config.toolsMenuConfig.overflowItems, order = index)
                                } else {
                                    null
                                }
                            }
                        ToolsMenuItemType.BOUNCERS -> Bouncers(index)
                        // The block list shows whenever live config succeeded; the enabled flag is
                        // passed into the item instead of hiding it.
                        ToolsMenuItemType.BLOCK_LIST -> liveConfig.data
                            ?.takeIf { liveConfig.isSuccess }
                            ?.let { config -> BlockList(config.blockUsersListConfig.isEnabled, index) }
                        // Null config data counts as disabled, so both success and an explicit
                        // true are needed.
                        ToolsMenuItemType.MY_DATES ->
                            if (nextDateConfig.isSuccess && nextDateConfig.data?.enabled == true) MyDates(index) else null
                        ToolsMenuItemType.MY_SUBSCRIPTIONS -> MySubscriptions(index)
                        // The user id entry appears only when getOrNull yields a profile.
                        ToolsMenuItemType.MY_USER_ID -> profile.getOrNull()
                            ?.let { profile -> MyUserId(profile.tmgUserId, index) }
                        ToolsMenuItemType.VIEWER_LEVEL -> {
                            // The viewer level shows only when profile and levels config both
                            // succeeded, a viewer level exists, the LEVELS feature is active and
                            // the config enables it for viewers.
                            val userLevelProfile = if (profile.isFailure || levelsConfig.isFailure) null else profile.data!!.userLevelProfile
                            val viewerLevel = userLevelProfile?.viewer
                            when (viewerLevel != null && snsFeatures.isActive(SnsFeature.LEVELS) && configs.levelsConfig.data?.enabledForViewer == true) {
                                true -> ViewerLevel(viewerLevel, index)
                                false -> null
                            }
                        }
                        ToolsMenuItemType.STREAMER_RANK -> {
                            // The same checks as the viewer level, using the streamer level and
                            // the streamer flag.
                            val userLevelProfile = if (profile.isFailure || levelsConfig.isFailure) null else profile.data!!.userLevelProfile
                            val streamerLevel =  userLevelProfile?.streamer
                            when (streamerLevel != null && snsFeatures.isActive(SnsFeature.LEVELS) && configs.levelsConfig.data?.enabledForStreamer == true) {
                                true -> StreamerRank(streamerLevel, index)
                                false -> null
                            }
                        }
                        ToolsMenuItemType.TOP_GIFTERS -> {
                            // At least three leaderboard entries are needed and only the first
                            // three are used, so a list of five yields entries 0, 1 and 2.
                            val topstreamLeaderboard = if (profile.isFailure) null else profile.data!!.leaderboardItems
                            when (topstreamLeaderboard != null && topstreamLeaderboard.size >= 3) {
                                true -> TopGifters(topstreamLeaderboard[0], topstreamLeaderboard[1], topstreamLeaderboard[2],
                                    profile.data!!.firstName, profile.data!!.tmgUserId, index)
                                false ->  null
                            }
                        }
                        ToolsMenuItemType.SOCIAL_MEDIA -> socialMediaItem.orNull()
                        ToolsMenuItemType.MY_DETAILS -> MyDetails(index)
                        ToolsMenuItemType.TERMS_OF_SERVICE -> liveConfig.data
                            ?.takeIf { liveConfig.isSuccess }
                            ?.let { config -> config.termsOfServiceUrl?.let { TermsOfService(it.toString(), index) } }
                        ToolsMenuItemType.PARTNER_POLICY -> liveConfig.data
                            ?.takeIf { liveConfig.isSuccess }
                            ?.let { config -> config.partnerPolicyUrl?.let { PartnerPolicy(it.toString(), index) } }
                        ToolsMenuItemType.SCHEDULE_SHOW -> liveConfig.data
                            ?.takeIf { liveConfig.isSuccess }
                            ?.takeIf { config -> config.scheduledShowsConfig.enabled }
                            ?.let { ScheduleShow(index) }
                        // Both live config and profile must not have failed; the item also needs
                        // the config enabled and a badge stored under "rsvp".
                        ToolsMenuItemType.RSVP_BADGE -> liveConfig
                            ?.takeIf { !liveConfig.isFailure && !profile.isFailure }
                            ?.let { config ->
                                val badgeConfig = config.data!!.rsvpBadgeConfig
                                val badge = profile.data!!.getBadge("rsvp")
                                if (badgeConfig.enabled && badge != null) RsvpBadge(
                                    badgeConfig.infoUrlOwner,
                                    badgeConfig.imageUrl,
                                    index
                                ) else null
                            }
                        ToolsMenuItemType.STREAMER_STATS -> {
                            // Missing counts or balance fall back to zero, but a failed profile
                            // hides the stats entirely.
                            val followers = if (profile.isFailure) 0 else profile.data!!.counts?.totalFollowers ?: 0
                            val balance = if(profile.isFailure) 0L else profile.data!!.balance?.balance ?: 0L
                            if (profile.isFailure) null else StreamerStats(followers, balance, index)
                        }
                        ToolsMenuItemType.STREAMER_HISTORY -> StreamerHistory(index)

                        // Feedback needs the network user id from the profile and the destination
                        // from live config, so a failure in either hides it.
                        ToolsMenuItemType.SEND_FEEDBACK -> {
                            if (profile.isFailure || liveConfig.isFailure) null
                            else SendFeedback(profile.data!!.networkUserId, liveConfig.data!!.sendFeedbackDestination, index)
                        }
                        else -> null
                    }
                }
                .filterNotNull()
                .toMutableList()

        // Extension items go in at their own position; when every menu item is an overflow item,
        // only extensions named in the overflow list are added.
        extItems
                .sortedBy { it.order }
                .forEach { extItem ->
                    val itemsOverflow =
                            liveConfig
                                    .data
                                    ?.toolsMenuConfig
                                    ?.overflowItems
                                    .orEmpty()

                    // This compares only the list sizes, not the names. Without live config
                    // data the overflow list above is empty.
                    if (menuItemTypes.size == itemsOverflow.size) {
                        // Each overflow entry whose name equals the extension id triggers an
                        // insert, so a repeated name inserts the extension more than once.
                        itemsOverflow.forEach {
                            if (it.name == extItem.itemId) {
                                items = (items as ArrayList<ToolsMenuItem>).apply { add(extItem.order.coerceAtMost(size), ExtensionToolsMenuItem(extItem.itemId, extItem, extItem.order)) }
                            }
                        }
                    } else {
                        // add inserts by list index; an order past the current size goes at the
                        // end. Sorting extensions by order first lets a lower insert come before
                        // one that depends on it. In the example above, an extension with order 1
                        // goes between Items(0) and Favorites(2).
                        items = (items as ArrayList<ToolsMenuItem>).apply { add(extItem.order.coerceAtMost(size), ExtensionToolsMenuItem(extItem.itemId, extItem, extItem.order)) }
                    }
                }

        // The final sort decides the returned order; inserting by position only matters for ties,
        // because sortedBy is stable and keeps tied items in list order. An extension with order 2
        // lands after Favorites(2).
        items = (items as MutableList).sortedBy { it.order }.toList()
        return items
    }
}
