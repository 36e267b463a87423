package com.rensavik.android.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.rensavik.android.activity.settings.SettingsActivity_
import com.rensavik.android.commons.HornetWebPages
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.discover.places.PlacePreviewsPagerActivity
import com.rensavik.android.features.dynamic_premium.DynamicPremiumMatcher
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseProductMatcher
import com.rensavik.android.features.video_chat.VideoCallMatcher
import com.rensavik.android.features.vls.routing.VLSActionMatcher
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.domain.discover.places.PlaceId
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.domain.discover.stories.StoryListId
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.net.SsoTokensInteractor
import com.rensavik.android.net.launch
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import com.rensavik.android.routing.Router
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.GlobalScope

/**
 * The deep-link router: it turns an in-app link into an [Action] and runs it.
 *
 * Links come as `<scheme>://<route>/...` (the app's own scheme), as `/<route>/...`, as a bare
 * `<route>/...`, or as web URLs. App links and links to the app's web host are reduced to their
 * path, whose first segment names the route: either a route of this class or one of the
 * registered [ActionMatcher]s, which get the whole path and the caller's extra. Any other web URL
 * opens in the web view.
 *
 * [session] is the signed-in member's session; links about "me" use it.
 */
class UriRouterService(
    val router: Router,
    val context: Context,
    val session: SessionData.Session?
) : IUriRouterService {

    /**
     * A service for a screen without a router of its own: it routes from [context] and takes the
     * signed-in member's session from the API client (null before login).
     */
    constructor(context: Context) : this(
        SimpleDi.router(context), context, HornetApiClientImpl.getInstance(context).sessionKernel.session
    )

    /**
     * What a matched link does.
     */
    interface Action : com.rensavik.commons.core.action.Action

    /**
     * Finds the action for a link, or declines it with null.
     */
    interface ActionMatcher : com.rensavik.commons.core.action.ActionMatcher {
        override fun match(uri: Uri, extra: Any?): Action?
    }

    /**
     * A screen that routes links through a service of its own.
     */
    interface Delegate

    /**
     * Matchers registered by route, after the routes of this class.
     */
    private val matchers = LinkedHashMap<String, com.rensavik.commons.core.action.ActionMatcher>().apply {
        put(ROUTE_HONEY_STREAK, HoneyStreakMatcher(this@UriRouterService))
        put(ROUTE_RATE_US, RateUsActionMatcher(this@UriRouterService))
        put(ROUTE_OPEN_WEBVIEW, OpenWebViewCommonMatcher(this@UriRouterService))
        put(ROUTE_OPEN_WEBVIEW_OTP, OpenWebViewOtpMatcher(this@UriRouterService))
        put(ROUTE_OPEN_WEBSCREEN_OTP, OpenWebViewOtpMatcher(this@UriRouterService))
        put(ROUTE_DIRECT_VIDEO_CALLS, VideoCallMatcher(router))
        put(ROUTE_DYNAMIC_PREMIUM, DynamicPremiumMatcher(router))
        put(ROUTE_LIVE, VLSActionMatcher(router))
        PurchaseProductMatcher(router).let { put(ROUTE_PURCHASE_PRODUCT, it); put(ROUTE_PURCHASE_PRODUCTS, it) }
    }

    /**
     * Adds (or replaces) the matcher for a route, so that features can join the router.
     */
    fun registerMatcher(route: String, matcher: com.rensavik.commons.core.action.ActionMatcher) {
        matchers[route] = matcher
    }

    /**
     * Runs the action of the link. Returns false when the link is empty or matches nothing.
     */
    fun handleUri(path: String?): Boolean = handleUri(path, null)

    /**
     * extra goes to the matchers (a paywall name, a payload, ...).
     */
    fun handleUri(path: String?, extra: Any?): Boolean {
        val action = matchUri(path, extra)
        if (action == null) {
            Crashlytics.log(Log.INFO, TAG, "No route for $path")
            return false
        }
        action.run()
        return true
    }

    /**
     * The action of the link without running it; null when nothing matches.
     */
    fun matchUri(path: String?): com.rensavik.commons.core.action.Action? = matchUri(path, null)

    fun matchUri(path: String?, extra: Any?): com.rensavik.commons.core.action.Action? {
        if (path.isNullOrBlank()) {
            return null
        }
        val original = Uri.parse(path.trim())
        val scheme = original.scheme?.lowercase()

        if ((scheme == "http" || scheme == "https") && !isOwnWebHost(original)) {
            return OpenWebPageAction(this, original.toString())
        }
        val uri = toRouteUri(original)
        val segments = uri.pathSegments
        if (segments.isEmpty()) {
            return null
        }
        return matchRoute(uri, segments, extra)
            ?: matchers[segments[0]]?.match(uri, extra)
    }

    /**
     * `<scheme>://route/a/b?q` and `https://<web host>/route/a/b?q` both become `/route/a/b?q`.
     */
    private fun toRouteUri(uri: Uri): Uri {
        val scheme = uri.scheme?.lowercase() ?: return uri
        val builder = Uri.Builder()
        if (scheme == "http" || scheme == "https") {
            builder.encodedPath(uri.encodedPath ?: "/")
        } else {
            val host = uri.encodedAuthority.orEmpty()
            builder.encodedPath("/" + host + (uri.encodedPath ?: ""))
        }
        builder.encodedQuery(uri.encodedQuery)
        return builder.build()
    }

    private fun isOwnWebHost(uri: Uri): Boolean {
        val host = uri.host ?: return false
        return host == Uri.parse(HornetWebPages.WEB_HOST).host && uri.pathSegments.firstOrNull() != "static"
    }

    private fun matchRoute(uri: Uri, segments: List<String>, extra: Any?): Action? {
        val first = segments[0]
        val second = segments.getOrNull(1)
        val third = segments.getOrNull(2)
        return when (first) {
            "members", "member" -> when {
                second == null -> null
                second.toLongOrNull() == null -> ShowMemberByUsernameAction(this, second)
                third == "chat" -> ShowChatAction(this, second.toLong())
                else -> ShowMemberAction(this, second.toLong())
            }
            "member-by-username" -> second?.let { ShowMemberByUsernameAction(this, it) }
            "chat", "chats" -> second?.toLongOrNull()?.let { ShowChatAction(this, it) }
                ?: build { router.openInbox() }
            "inbox" -> build { router.openInbox() }
            "activities", "activity" -> second?.let { id -> build { router.openSingleActivity(id) } }
                ?: build { router.openActivityFeed() }
            "feed", "timeline" -> build { router.openActivityFeed() }
            "notifications" -> build { router.openActivityNotifications() }
            "stories" -> if (second == null) build { router.openDiscoverStories() } else ShowStoryAction(this, second)
            "places" -> if (second == null) build { router.openDiscoverPlaces(PlacesListId.Places) } else ShowPlaceAction(this, second)
            "events" -> if (second == null) build { router.openDiscoverPlaces(PlacesListId.Events) } else ShowEventAction(this, second)
            "discover" -> when (second) {
                null, "guys", "nearby" -> build { router.openDiscoverGuys(MemberListId.Nearby, null) }
                "new_guys", "recent" -> build { router.openDiscoverGuysStandalone(MemberListId.NewGuys) }
                "recommendations", "suggested" -> build { router.openDiscoverGuysStandalone(MemberListId.SuggestedGuys) }
                "viewed_me", "who_checked_you_out" -> build { router.openDiscoverGuysStandalone(MemberListId.WhoCheckedYouOut) }
                "stories" -> build { router.openDiscoverStories() }
                "places" -> build { router.openDiscoverPlaces(PlacesListId.Places) }
                "events" -> build { router.openDiscoverPlaces(PlacesListId.Events) }
                else -> null
            }
            "search" -> build { router.openGuysSearchStandalone(null, null, null, null) }
            "interests" -> NavigateToOnboardingAction(this)
            "follow_candidates" -> build { router.openFollowCandidates() }
            "me", "my_profile", "profile" -> build { router.openMyProfile(session?.profile?.id ?: 0L) }
            "edit_profile" -> build { router.openMyEditProfile() }
            "settings" -> build { SettingsActivity_.intent(context).start() }
            "insights" -> build { router.openMyProfileInsights() }
            "photos" -> build { router.openMyProfilePhotoSettings() }
            "favourites", "favorites" -> build { router.openMemberFavourites(session?.profile?.id ?: 0L) }
            "followers" -> build { router.openMemberFollowers(session?.profile?.id ?: 0L) }
            "matches" -> build { router.openMemberMatches(session?.profile?.id ?: 0L) }
            "post_moment", "moment" -> build { router.openPostMoment() }
            "campaigns", "campaign" -> second?.let { id -> build { router.openCampaign(id) } }
            "feeds", "dynamic_feed" -> second?.let {
                val feedPath = segments.drop(1).joinToString("/")
                build { router.openDynamicFeed(feedPath) }
            }
            "honey" -> build { router.openPurchaseHoney(extra as? String ?: "deeplink") }
            "badge" -> when (second) {
                "info" -> build { router.openHornetBadgeInfo() }
                "progress" -> build { router.openHornetBadgeProgress() }
                "received" -> build { router.openHornetBadgeReceived() }
                else -> build { router.openHornetBadge() }
            }
            "wallet" -> when (second) {
                null -> build { router.openWalletIntro() }
                "transactions" -> third?.toLongOrNull()?.let { id -> build { router.openWalletTransaction(id) } }
                    ?: build { router.openWalletTransactions() }
                "ledger" -> third?.let { id -> build { router.openLedgerTransactionDetails(id) } }
                    ?: build { router.openWalletLedgerTransactions() }
                else -> build { router.openWalletIntro() }
            }
            "user_videos" -> second?.toLongOrNull()?.let { id -> build { router.openUserVideo(id, false, null) } }
            "user_video_feed" -> build { router.openUserVideoFeed(second?.toLongOrNull() ?: 0L) }
            "login", "signup" -> build { router.openSplashActivity(true) }
            "terms" -> OpenWebPageAction(this, HornetWebPages.TERMS_OF_SERVICE)
            "privacy" -> OpenWebPageAction(this, HornetWebPages.PRIVACY_POLICY)
            "usage_guidelines" -> OpenWebPageAction(this, HornetWebPages.USAGE_GUIDELINES)
            "web" -> uri.getQueryParameter("url")?.let { OpenWebPageAction(this, it) }
            "hit_api_post" -> uri.getQueryParameter("event_type")?.takeIf { second == "user_events" }?.let { type ->
                build { GlobalScope.launch({ SimpleDi.client()?.service?.postVlsUserEvent(type) }, {}) }
            }
            else -> null
        }
    }

    private fun build(execute: () -> Unit): Action = object : Action {
        override fun run() = execute()
    }

    /* Actions */

    class ShowMemberAction(val service: UriRouterService, val memberId: Long) : Action {
        override fun run() {
            service.router.openProfileViewer(memberId, memberListId = MemberListId.Single(memberId))
        }
    }

    /**
     * The member is looked up by username first; the profile opens once it is found.
     */
    class ShowMemberByUsernameAction(val service: UriRouterService, val username: String) : Action {
        override fun run() {
            HornetApiClientImpl.getInstance(service.context).getFullMemberByUsername(username)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { wrapper ->
                        val member = wrapper.member
                        MembersRepositoryImpl.storeMember(member)
                        service.router.openProfileViewer(member.id, memberListId = MemberListId.Single(member.id))
                    },
                    { error ->
                        Crashlytics.log(Log.ERROR, TAG, "Error getting full member by username $username")
                        Crashlytics.logException(error)
                    }
                )
        }
    }

    class ShowChatAction(val service: UriRouterService, val memberId: Long) : Action {
        override fun run() {
            service.router.openChat(memberId)
        }
    }

    /**
     * A numeric id opens that story, anything else is read as the story's slug.
     */
    class ShowStoryAction(val service: UriRouterService, val storyIdOrSlug: String) : Action {
        override fun run() {
            val storyId = storyIdOrSlug.toLongOrNull()
            if (storyId != null) {
                service.router.openStoryViewer(storyId, StoryListId.SingleStory(storyId))
            } else {
                service.router.openStoryViewer(0L, StoryListId.SingleStorySlug(storyIdOrSlug))
            }
        }
    }

    class ShowPlaceAction(val service: UriRouterService, val placeId: String) : Action {
        override fun run() {
            val place = PlaceId.Place(placeId)
            StartActivityForIntentAction(
                service,
                PlacePreviewsPagerActivity.buildIntent(service.context, place.placesListId, place)
            ).run()
        }
    }

    class ShowEventAction(val service: UriRouterService, val eventId: String) : Action {
        override fun run() {
            val event = PlaceId.Event(eventId)
            StartActivityForIntentAction(
                service,
                PlacePreviewsPagerActivity.buildIntent(service.context, event.placesListId, event)
            ).run()
        }
    }

    /**
     * Onboarding continues on the interests screen.
     */
    class NavigateToOnboardingAction(val service: UriRouterService) : Action {
        override fun run() {
            service.router.openOnboardingInterests()
        }
    }

    class StartActivityForIntentAction(val service: UriRouterService, val intent: Intent) : Action {
        override fun run() {
            if (service.context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            service.context.startActivity(intent)
        }
    }

    class OpenWebPageAction(val service: UriRouterService, val url: String) : Action {
        override fun run() {
            service.router.openWebPage(url)
        }
    }

    /* Matchers of the routes that have an action class of their own */

    class HoneyStreakMatcher(val service: UriRouterService) : ActionMatcher {
        override fun match(uri: Uri, extra: Any?): Action = HoneyStreakMatchAction(this)
    }

    class RateUsActionMatcher(val service: UriRouterService) : ActionMatcher {
        override fun match(uri: Uri, extra: Any?): Action = RateUsMatchAction(this)
    }

    /**
     * `/open_webview/<page path>` opens that page of the web host, with the member's language,
     * app version and profile id.
     */
    class OpenWebViewCommonMatcher(val service: UriRouterService) : ActionMatcher {
        val hornet: String
            get() = HornetWebPages.WEB_HOST

        /**
         * The page path of the last matched link.
         */
        var path: String = ""

        override fun match(uri: Uri, extra: Any?): Action? =
            if (uri.pathSegments.size > 1) OpenWebViewCommonMatchAction(this, uri) else null

        fun open(url: String) {
            service.router.openWebPage(url)
        }
    }

    /**
     * `/open_webview_otp/<page path>` opens that page of the web host signed in: a one-time token
     * for the page is fetched first and added to the URL.
     */
    class OpenWebViewOtpMatcher(val service: UriRouterService) : ActionMatcher {
        override fun match(uri: Uri, extra: Any?): Action? {
            val segments = uri.pathSegments
            if (segments.size < 2) {
                return null
            }
            val pagePath = segments.drop(1).joinToString("/")
            val query = uri.encodedQuery?.let { "?$it" }.orEmpty()
            val url = "${HornetWebPages.WEB_HOST}/$pagePath$query"
            return object : Action {
                override fun run() {
                    SsoTokensInteractor().executeRequest(service.context, pagePath, OpenWebViewOtpUrlCallback(this@OpenWebViewOtpMatcher, url))
                }
            }
        }
    }

    companion object {
        private const val TAG = "HornetApp"

        const val ROUTE_HONEY_STREAK = "honey_streak"
        const val ROUTE_RATE_US = "rate_us"
        const val ROUTE_OPEN_WEBVIEW = "open_webview"
        const val ROUTE_OPEN_WEBVIEW_OTP = "open_webview_otp"
        const val ROUTE_OPEN_WEBSCREEN_OTP = "open_webscreen_otp"
        /** `direct_video_calls/{id}/notification`: the incoming call's screen. */
        const val ROUTE_DIRECT_VIDEO_CALLS = "direct_video_calls"
        /** `dynamic_premium/{paywall}`: the premium sheet that the paywall's configuration names. */
        const val ROUTE_DYNAMIC_PREMIUM = "dynamic_premium"

        /** Live streams: `<scheme>://live?broadcast_id=...|user_id=...|tab_name=...` ([VLSActionMatcher]). */
        const val ROUTE_LIVE = "live"

        /** `purchase_product/{honey|entitlements|subscriptions}/{sku}`: buys it on the store ([PurchaseProductMatcher]). */
        const val ROUTE_PURCHASE_PRODUCT = "purchase_product"
        /** `purchase_products?products[]=...`: the purchase sheet of the link's products. */
        const val ROUTE_PURCHASE_PRODUCTS = "purchase_products"
    }
}
