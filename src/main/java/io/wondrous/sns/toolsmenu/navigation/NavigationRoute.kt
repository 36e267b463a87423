/*
 * Lists the tools-menu destinations as singleton objects of a sealed class, so a when over a
 * NavigationRoute can be exhaustive. Each carries an optional tracking name; for example, VIP
 * carries "vip", which VipStatusViewHolder passes on row clicks.
 */
package io.wondrous.sns.toolsmenu.navigation

/**
 * trackingName defaults to null. Only PARTNER_POLICY and TERMS_OF_SERVICE leave it unset, so code
 * that reads it must handle null for those two.
 */
sealed class NavigationRoute(val trackingName: String? = null) {
    object RSVP : NavigationRoute("rsvp")
    object MY_DETAILS : NavigationRoute("myDetails")
    object MY_USER_ID : NavigationRoute("myUserId")
    object MY_SUBSCRIPTIONS : NavigationRoute("mySubscriptions")
    object MY_DATES : NavigationRoute("myDates")
    object PARTNER_POLICY : NavigationRoute()
    object TERMS_OF_SERVICE : NavigationRoute()
    /**
     * OVERFLOW's tracking name is "more", not a form of its object name.
     */
    object OVERFLOW : NavigationRoute("more")

    object SUBSCRIPTIONS : NavigationRoute("subscriptions")
    object BLOCK_LIST : NavigationRoute("blockList")
    object SEND_FEEDBACK : NavigationRoute("sendFeedback")
    object SOCIAL_MEDIA : NavigationRoute("socialMedia")

    object ITEMS : NavigationRoute("items")
    object BOUNCERS : NavigationRoute("bouncers")
    object FANS : NavigationRoute("streamerStatsFans")
    object DIAMONDS : NavigationRoute("streamerStatsDiamonds")
    object CHALLENGES : NavigationRoute("challenges")
    object TOP_GIFTERS : NavigationRoute("topGifters")
    object FAVORITES : NavigationRoute("favorites")
    object VIEWER_LEVEL : NavigationRoute("viewerLevel")
    object SCHEDULE_SHOW : NavigationRoute("scheduleShow")
    object VIP : NavigationRoute("vip")
    object STREAMER_RANK : NavigationRoute("streamerRank")
    object STREAMER_HISTORY : NavigationRoute("streamerHistory")
    object BUY_CURRENCY : NavigationRoute("buyCurrency")

    /**
     * A tool item that the host app or a plugin supplies.
     */
    object BEAN_TOOL : NavigationRoute("beanTool")
}
