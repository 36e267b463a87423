/*
 * Turns the app's navigation calls into screen starts, and handles some calls that need work
 * before a screen opens. Most calls build an intent and pass it to start or startForResult. These
 * pick the launcher in this order: a fragment set through withFragmentContext, then the context
 * when it is an activity, then the plain context with FLAG_ACTIVITY_NEW_TASK. Tabs of the
 * navigation screen go through openNavigationTab, which sets an action and CLEAR_TOP|SINGLE_TOP.
 * Screens in other feature modules are started by class name. Private photo access calls the API
 * first, deferred intents wait for a consumer, and onFragmentResume runs an action when the
 * current screen comes back after a pause.
 */
package com.rensavik.android.routing

import com.rensavik.android.features.dynamic_premium.DynamicPremiumRouter
import com.rensavik.android.features.dynamic_premium.IDynamicPremiumRouter
import com.rensavik.android.features.premium_unbundling.purchase.IPurchaseSheetRouter
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetRouter
import com.rensavik.android.features.premium_unbundling.web.PremiumFeatures
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View
import io.wondrous.sns.data.model.feed.LiveFeedTab
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.activity.DisplayNameActivity
import com.rensavik.android.activity.FollowNearbyActivity
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.activity.feeds.FeedPostMomentActivity
import com.rensavik.android.activity.feeds.SingleActivityActivity
import com.rensavik.android.chat.ChatHubActivity
import com.rensavik.android.commons.components.WebViewActivity
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.discover.guys.favourites.GuyFavouritesActivity
import com.rensavik.android.discover.guys.index.StandaloneMembersGridFrameActivity
import com.rensavik.android.discover.guys.profile.GuyProfilePagingActivity
import com.rensavik.android.discover.guys.profile.badge.HornetBadgeActivity
import com.rensavik.android.discover.guys.profile.badge.congrats.HornetBadgeCongratsActivity
import com.rensavik.android.discover.guys.profile.badge.info.HornetBadgeInfoActivity
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.discover.guys.profile.edit.reorder_photos.ReorderPublicAndPrivatePhotosActivity
import com.rensavik.android.discover.guys.profile.photo.PhotoPagingActivity
import com.rensavik.android.discover.guys.search.SearchGuysActivity
import com.rensavik.android.discover.places.PlaceShowActivity
import com.rensavik.android.domain.discover.places.PlaceId
import com.rensavik.android.discover.stories.StoryShowPagerActivity
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.domain.discover.stories.StoryListId
import com.rensavik.android.features.dynamic_feed.DynamicFeedActivity
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.features.honey_streak.HoneyStreakActivity
import com.rensavik.android.features.notifications.NotificationsActivity
import com.rensavik.android.features.profile.gallery.ProfileGalleryActivity
import com.rensavik.android.features.profile.gallery.ProfilePrivateGalleryActivity
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.conversation.PermissionRequestMessage
import com.rensavik.android.net.HornetApiClientImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import com.rensavik.android.models.net.response.WalletTransaction
import com.rensavik.android.navigation.NavigationItem
import com.rensavik.android.onboarding.OnboardingInterestsActivity
import com.rensavik.android.premium.PremiumCampaignActivity
import com.rensavik.android.product.honey.HoneyHomeActivity
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.di.SimpleDi
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.rensavik.android.analytics.AdReferrer
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.profile.insights.InsightsActivity
import com.rensavik.android.user_video.consume.UserVideoPagingActivity
import com.rensavik.android.wallet.WalletActivity
import com.rensavik.android.wallet.views.TransactionDetailsBottomSheet
import com.rensavik.android.wallet.views.TransactionDetailsListener
import io.reactivex.subjects.MaybeSubject

/** The paywall name analytics get when a screen opens the premium screen without naming one. */
private const val PAYWALL_GENERIC = "paywall"

/** Where the video call screen lives, and its name. */
private const val VIDEO_CHAT_PACKAGE = "com.rensavik.android.features.video_chat"
/**
 * These names are joined with their package into full class names for Intent.setClassName. A wrong
 * name only shows up at start time as ActivityNotFoundException, which start logs.
 */
private const val VIDEO_CALL_SCREEN = "VideoCallActivity"
private const val LIVE_PACKAGE = "com.rensavik.android.features.vls.activities"
private const val LIVE_FEED_SCREEN = "LiveFeedTabsActivity"
private const val LIVE_BROADCAST_SCREEN = "LiveBroadcastFragmentActivity"
/**
 * Package and class of the notifications screen that openLiveNotificationsTab starts by name.
 */
private const val NOTIFICATIONS_PACKAGE = "com.rensavik.android.features.notifications.revamped"
private const val NOTIFICATIONS_SCREEN = "NewNotificationsActivity"

/** Intent extra of the live feed screen: the LiveFeedTab to open on (the key VLSAppSpecifics.navigateToLiveTab uses too). */
const val EXTRA_LIVE_FEED_TAB = "extra_starting_tab"

/** Intent extra of the photo viewer: block screen capture (FLAG_SECURE) while it shows. */
const val EXTRA_PREVENT_SCREENSHOT = "preventScreenshot"


/**
 * The app's [Router]: every open* call starts the screen that its name and arguments give, from
 * [context]. Screens that host a destination themselves (a hub with tabs, the wallet) subclass it
 * anonymously and override the calls they handle in place.
 *
 * From a non-activity context the screens start in a new task.
 */
open class BaseRouter(val context: Context) : Router,
    IDynamicPremiumRouter by DynamicPremiumRouter(context),
    IPurchaseSheetRouter by PurchaseSheetRouter(context) {

    /**
     * An intent kept for later handling. Only consumeDeferredIntent clears it here.
     */
    override var deferredIntent: Intent? = null

    /**
     * The stored intent is dropped only when the consumer reports it as handled.
     */
    override fun consumeDeferredIntent(consumer: (Intent) -> Boolean) {
        // With nothing stored, the consumer is not called at all.
        val intent = deferredIntent ?: return
        // A consumer that returns false leaves the intent in place, so a later consumer can still
        // take it.
        if (consumer(intent)) {
            deferredIntent = null
        }
    }

    /**
     * The tag a screen's fragment is added under: its class name, so each kind of page is found by
     * tag.
     */
    protected fun generateFragmentTag(fragment: Fragment): String =
        fragment.javaClass.canonicalName ?: fragment.javaClass.name

    /**
     * The extension and the member above would both compile to a JVM method
     * generateFragmentTag(Fragment), so the extension needs another JVM name to avoid a signature
     * clash.
     */
    @JvmName("fragmentTag")
    protected fun Fragment.generateFragmentTag(): String = generateFragmentTag(this)

    /* Starting screens */

    /** The fragment that screens start from while [withFragmentContext] runs; null otherwise. */
    private var startingFragment: Fragment? = null

    /**
     * Runs [block] with [fragment] as the starting context: the screens it opens are started from
     * the fragment, which then gets their results.
     */
    fun withFragmentContext(fragment: Fragment, block: BaseRouter.() -> Unit) {
        // The previous fragment is restored in finally, so nested calls get the outer fragment
        // back and an exception in block does not leave this fragment set.
        val previous = startingFragment
        startingFragment = fragment
        try {
            block()
        } finally {
            startingFragment = previous
        }
    }

    protected fun start(intent: Intent, options: Bundle? = null) {
        val fragment = startingFragment
        // Android requires NEW_TASK when an activity is started from a non-activity context. A
        // fragment launcher does not need it.
        if (context !is Activity && fragment == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A missing screen is logged to Crashlytics instead of crashing, and the caller gets no
        // sign that nothing opened.
        try {
            if (fragment != null) fragment.startActivity(intent, options) else context.startActivity(intent, options)
        } catch (e: ActivityNotFoundException) {
            Crashlytics.logException(e)
        }
    }

    /**
     * Started for a result when the context is an activity, so that it learns what changed.
     */
    protected fun startForResult(intent: Intent, requestCode: Int, options: Bundle? = null) {
        // A fragment launcher takes precedence, so the result is delivered to that fragment's
        // onActivityResult.
        startingFragment?.let { fragment ->
            try {
                @Suppress("DEPRECATION")
                fragment.startActivityForResult(intent, requestCode, options)
            } catch (e: ActivityNotFoundException) {
                Crashlytics.logException(e)
            }
            // Returning here keeps the activity path below from starting the screen a second time.
            return
        }
        val activity = context as? Activity
        // Without an activity, no result can come back: the screen is started plainly and
        // requestCode is dropped.
        if (activity == null) {
            start(intent, options)
            return
        }
        try {
            @Suppress("DEPRECATION")
            activity.startActivityForResult(intent, requestCode, options)
        } catch (e: ActivityNotFoundException) {
            Crashlytics.logException(e)
        }
    }

    /**
     * The tabs of the navigation screen are opened by action; an open navigation screen is brought
     * back to the front and gets the intent through onNewIntent.
     */
    protected fun openNavigationTab(item: NavigationItem, action: String, extras: Bundle? = null) {
        // The action tells the navigation screen which tab or page to show. CLEAR_TOP|SINGLE_TOP
        // removes the screens above an existing instance and reuses it instead of creating
        // another.
        val intent = Intent(context, item.classToLaunch)
            .setAction(action)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Extras are added only when given, for example the member list id from openDiscoverGuys.
        extras?.let { intent.putExtras(it) }
        start(intent)
    }

    /* Session */

    override fun openSplashActivity(promoteUdidAccountMode: Boolean) {
        // CLEAR_TOP|NEW_TASK are set whatever the context is. When start adds NEW_TASK again for a
        // non-activity context, the flag is simply already there.
        start(
            SplashActivity.buildIntent(context, promoteUdidAccountMode)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /* My profile */

    override fun openMyProfile(myProfileId: Long) {
        // Opens the profile tab of the navigation screen through ACTION_MY_PROFILE.
        openNavigationTab(NavigationItem.MY_PROFILE, ACTION_MY_PROFILE)
    }

    override fun openOnboardingInterests() {
        start(Intent(context, OnboardingInterestsActivity::class.java))
    }

    override fun openInbox() {
        openNavigationTab(NavigationItem.INBOX, ACTION_INBOX_HUB)
    }

    override fun openMyEditProfile() {
        // Started for a result under EditProfileActivity.REQUEST_CODE, so the caller can tell when
        // profile edits come back.
        startForResult(Intent(context, EditProfileActivity::class.java), EditProfileActivity.REQUEST_CODE)
    }

    override fun openMyProfileDisplayName(myProfileId: Long) {
        start(DisplayNameActivity.buildIntent(context, myProfileId))
    }

    override fun openMyProfileInsights() {
        // Started for a result under InsightsActivity.REQUEST_CODE.
        startForResult(Intent(context, InsightsActivity::class.java), InsightsActivity.REQUEST_CODE)
    }

    /**
     * The photo manager of this version is the public/private reorder screen (upload, crop, order,
     * delete); the older PhotoSettingsActivity chain lacks its AndroidAnnotations classes.
     */
    override fun openMyProfilePhotoSettings() {
        start(ReorderPublicAndPrivatePhotosActivity.buildIntentForPublicPhotos(context))
    }

    override fun openReorderPhotosPublic() {
        // Public and private photos open the same reorder screen through different builder
        // methods.
        start(ReorderPublicAndPrivatePhotosActivity.buildIntentForPublicPhotos(context))
    }

    override fun openReorderPhotosPrivate() {
        start(ReorderPublicAndPrivatePhotosActivity.buildIntentForPrivatePhotos(context))
    }

    /* Links that wait for a purchase */

    override fun onFragmentResume(owner: Any, action: () -> Unit) {
        // The current activity is held by reference. When there is none, or it is not a
        // LifecycleOwner, the action is never run.
        val screen = HornetApplication.currentActivityReference?.get() as? LifecycleOwner ?: return
        screen.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // addObserver replays lifecycle events up to the current state, so an already resumed
            // screen would call onResume at once. This flag makes the action wait until a pause
            // has been followed by a resume.
            private var left = false
            override fun onPause(owner: LifecycleOwner) { left = true }
            override fun onResume(owner: LifecycleOwner) {
                if (!left) return
                // The observer removes itself before running the action, so the action runs once.
                owner.lifecycle.removeObserver(this)
                action()
            }
        })
    }

    override fun executeUriOnLastComplete(uri: String, extra: Any?) {
        // The uri is handled only when the last purchase completed; otherwise it is dropped. A
        // null uriRouterService also means nothing happens.
        if (ProductInteractor.getInstance(context).lastPurchaseCompleted) {
            SimpleDi.uriRouterService()?.handleUri(uri, extra)
        }
    }

    /* Web */

    override fun openWebPage(url: String) {
        // The page address travels in the "url" extra.
        start(Intent(context, WebViewActivity::class.java).putExtra("url", url))
    }

    /**
     * The store app when installed, else the store's web page.
     */
    override fun openPlayStoreRating() {
        val packageName = context.packageName
        // The market: intent resolves only when an app handles that scheme. When resolveActivity
        // returns null, the store's https page opens instead.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        if (market.resolveActivity(context.packageManager) != null) {
            start(market)
        } else {
            start(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /* Discover */

    override fun openFollowCandidates() {
        // REQUEST_CODE_FOLLOW_CANDIDATES is declared at the bottom of this file.
        startForResult(FollowNearbyActivity.buildIntent(context), REQUEST_CODE_FOLLOW_CANDIDATES)
    }

    override fun openDiscoverGuysStandalone(memberListId: MemberListId) {
        startForResult(StandaloneMembersGridFrameActivity.buildIntent(context, memberListId), RequestCodes.DISCOVER_GUYS_STANDALONE)
    }

    override fun openDiscoverGuys(memberListId: MemberListId, action: String?) {
        // A null action defaults to ACTION_DISCOVER_GUYS. The member list id goes as a parcelable
        // under RESULT_EXTRA_SEARCH_CRITERIA.
        openNavigationTab(
            NavigationItem.DISCOVER,
            action ?: ACTION_DISCOVER_GUYS,
            Bundle().apply { putParcelable(RESULT_EXTRA_SEARCH_CRITERIA, memberListId) }
        )
    }

    override fun openGuysSearchStandalone(openFromX: Int?, openFromY: Int?, currentMemberListId: MemberListId?, options: Bundle?) {
        // The standalone search uses start, so no result comes back. The grid variant below starts
        // for a result, so the grid gets the search outcome.
        start(SearchGuysActivity.buildIntent(context, openFromX, openFromY, currentMemberListId), options)
    }

    override fun openGuysSearchFromGrid(openFromX: Int?, openFromY: Int?, currentMemberListId: MemberListId?, options: Bundle?) {
        startForResult(
            SearchGuysActivity.buildIntent(context, openFromX, openFromY, currentMemberListId),
            RequestCodes.DISCOVER_GUYS_SEARCH,
            options
        )
    }

    override fun openGuysSearchFiltersSelector(openFromX: Int?, openFromY: Int?, currentMemberListId: MemberListId?, options: Bundle?) {
        // The search screen is the same each time; the action picks the filters page or the
        // location page, and separate request codes let the caller tell the two results apart.
        startForResult(
            SearchGuysActivity.buildIntent(context, openFromX, openFromY, currentMemberListId)
                .setAction(ACTION_DISCOVER_GUYS_SEARCH_FILTERS),
            RequestCodes.DISCOVER_GUYS_SEARCH_FILTERS,
            options
        )
    }

    override fun openGuysSearchLocationSelector(openFromX: Int?, openFromY: Int?, currentMemberListId: MemberListId?, options: Bundle?) {
        startForResult(
            SearchGuysActivity.buildIntent(context, openFromX, openFromY, currentMemberListId)
                .setAction(ACTION_DISCOVER_GUYS_SEARCH_LOCATION),
            RequestCodes.DISCOVER_GUYS_SEARCH_LOCATION,
            options
        )
    }

    override fun openDiscoverStories() {
        openNavigationTab(NavigationItem.DISCOVER, ACTION_DISCOVER_STORIES)
    }

    override fun openDiscoverPlaces(placesListId: PlacesListId) {
        // PlacesListId.Events opens the events page; every other list id opens the places page.
        val action = if (placesListId == PlacesListId.Events) ACTION_DISCOVER_EVENTS else ACTION_DISCOVER_PLACES
        openNavigationTab(NavigationItem.DISCOVER, action)
    }

    /* Member and story viewers */

    override fun openFullscreenPhotoViewer(
        memberId: Long,
        photos: Array<PhotoWrapper.Photo>,
        access: FullMemberWrapper.PhotosAccess,
        startPhoto: Int,
        preventScreenshot: Boolean
    ) {
        // buildIntent takes no screenshot argument, so the flag is added as an extra afterwards.
        start(PhotoPagingActivity.buildIntent(context, memberId, photos, access, startPhoto)
            .putExtra(EXTRA_PREVENT_SCREENSHOT, preventScreenshot))
    }

    override fun openPlaceDetails(placeId: PlaceId, sharedElement: View?) {
        val activity = context as? Activity
        val transitionName = sharedElement?.let { ViewCompat.getTransitionName(it) }
        // A shared-element transition is used only when the context is an activity and the view
        // has a transition name. Otherwise the screen starts with null options.
        val options = if (activity != null && sharedElement != null && transitionName != null) {
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, transitionName).toBundle()
        } else null
        start(PlaceShowActivity.buildIntent(context, placeId), options)
    }

    override fun openMemberMatches(memberId: Long) {
        // Matches, favourites and followers all open the same list screen; the action picks which
        // list it shows.
        start(GuyFavouritesActivity.buildIntent(context, ACTION_MY_PROFILE_MATCHES, memberId))
    }

    override fun openMemberFavourites(memberId: Long) {
        start(GuyFavouritesActivity.buildIntent(context, ACTION_MY_PROFILE_FAVOURITES, memberId))
    }

    override fun openMemberFollowers(memberId: Long) {
        start(GuyFavouritesActivity.buildIntent(context, ACTION_MY_PROFILE_FOLLOWERS, memberId))
    }

    override fun openStoryViewer(storyId: Long, storyListId: StoryListId, options: Bundle?) {
        // Started for a result so the story list learns what happened in the viewer.
        startForResult(
            StoryShowPagerActivity.buildIntent(context, storyListId, storyId),
            RequestCodes.DISCOVER_STORIES_STORY_DETAILS,
            options
        )
    }

    override fun openProfileViewer(
        profileId: Long,
        ownProfile: Boolean,
        options: Bundle?,
        memberListId: MemberListId,
        pageSize: Int,
        chatReferrerId: Long?
    ) {
        // A null chatReferrerId is sent as 0L.
        startForResult(
            GuyProfilePagingActivity.buildIntent(context, memberListId, profileId, pageSize, chatReferrerId ?: 0L),
            RequestCodes.DISCOVER_GUYS_GUY_PROFILE_DETAILS,
            options
        )
    }

    override fun openProfilePublicGallery(profileId: Long, options: Bundle?) {
        // Both galleries take the member id under the "ProfileId" extra.
        startForResult(
            Intent(context, ProfileGalleryActivity::class.java).putExtra("ProfileId", profileId),
            RequestCodes.DISCOVER_GUYS_GUY_PROFILE_PUBLIC_GALLERY,
            options
        )
    }

    override fun openProfilePrivateGallery(profileId: Long, options: Bundle?) {
        startForResult(
            Intent(context, ProfilePrivateGalleryActivity::class.java).putExtra("ProfileId", profileId),
            RequestCodes.DISCOVER_GUYS_GUY_PROFILE_PRIVATE_GALLERY,
            options
        )
    }

    override fun openPrivatePhotos(
        context: Context,
        permission: Boolean,
        isBlurryPlaceHolder: Boolean,
        memberId: Long?,
        preventScreenshot: Boolean,
        action: PhotoAccessRouter.Action,
    ) {
        // The context parameter shadows the router's own context here. The API client and the
        // gallery intent use the caller's context, while startForResult still launches from the
        // router's fragment or context.
        val client = HornetApiClientImpl.getInstance(context)
        val me = client.sessionKernel.session?.profile
        // With no member id or no signed-in profile, the generic error is reported and nothing is
        // sent.
        if (memberId == null || me == null) {
            action.failedToSend(PhotoAccessRouter.Failure(R.string.global_error_generic))
            return
        }
        // When permission is true, an access request is sent. Otherwise the member's current
        // access is looked up and acted on.
        if (permission) {
            // The request goes to the member as a chat message, which they answer in the chat.
            client.chatsInteractor.sendMessage(PermissionRequestMessage(memberId, me.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ action.photoRequestSent() }, {
                    // A failed send is logged and reported as the generic error.
                    Crashlytics.logException(it)
                    action.failedToSend(PhotoAccessRouter.Failure(R.string.global_error_generic))
                })
            return
        }
        // Results are observed on the main thread, because they start a screen and call back into
        // the UI.
        client.getFullMember(memberId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ wrapper ->
                when (wrapper.member?.privatePhotosAccess) {
                    // Granted access opens the private gallery, carrying the screenshot flag, and
                    // reports success.
                    FullMemberWrapper.PhotosAccess.GRANTED -> {
                        startForResult(
                            Intent(context, ProfilePrivateGalleryActivity::class.java).putExtra("ProfileId", memberId)
                                .putExtra(EXTRA_PREVENT_SCREENSHOT, preventScreenshot),
                            RequestCodes.DISCOVER_GUYS_GUY_PROFILE_PRIVATE_GALLERY,
                            null
                        )
                        action.photoRequestAccepted()
                    }
                    // A pending request is reported as a failure with the pending message. A null
                    // member or any other access value counts as cancelled.
                    FullMemberWrapper.PhotosAccess.PENDING ->
                        action.failedToSend(PhotoAccessRouter.Failure(R.string.profile_private_photos_request_pending))
                    else -> action.photoRequestCanceled()
                }
            }, {
                // A failed member lookup is logged and reported as the generic error.
                Crashlytics.logException(it)
                action.failedToSend(PhotoAccessRouter.Failure(R.string.global_error_generic))
            })
    }

    /* Feed */

    override fun openPostMoment() {
        // Posting and sharing a moment use the same request code, so the caller handles the upload
        // result the same way for both.
        startForResult(Intent(context, FeedPostMomentActivity::class.java), FeedPostMomentActivity.UPLOAD_MOMENT_REQUEST_CODE)
    }

    override fun openPostMomentShare(payload: ShareObject) {
        startForResult(
            Intent(context, FeedPostMomentActivity::class.java).putExtra(FeedPostMomentActivity.MOMENT_SHARE_OBJECT, payload),
            FeedPostMomentActivity.UPLOAD_MOMENT_REQUEST_CODE
        )
    }

    override fun openActivityHubGiveAwards(activityId: String) {
        // Giving and getting an award both open the feed tab; the activity id goes under a
        // different HomeActivity key for each.
        openNavigationTab(
            NavigationItem.FEED,
            ACTION_ACTIVITY_FEED,
            Bundle().apply { putString(HomeActivity.GIVE_AWARDS_ACTIVITY_ID, activityId) }
        )
    }

    override fun openActivityHubGetAward(activityId: String) {
        openNavigationTab(
            NavigationItem.FEED,
            ACTION_ACTIVITY_FEED,
            Bundle().apply { putString(HomeActivity.GET_AWARD_ACTIVITY_ID, activityId) }
        )
    }

    override fun openActivityNotifications() {
        // Both notification calls open the same screen.
        start(NotificationsActivity.buildIntent(context))
    }

    override fun openNotificationsScreen() {
        start(NotificationsActivity.buildIntent(context))
    }

    override fun openActivityFeed() {
        openNavigationTab(NavigationItem.FEED, ACTION_ACTIVITY_FEED)
    }

    override fun openSingleActivity(activityId: String) {
        start(SingleActivityActivity.buildIntent(context, activityId))
    }

    override fun openSingleCampaignPayWall(campaignId: String, source: String) {
        // Opens the campaign screen by id.
        openCampaign(campaignId)
    }

    override fun openPayWall() {
        // The generic paywall name is passed on as the referrer.
        openPurchasePremium(PAYWALL_GENERIC)
    }

    override fun openCampaign(id: String) {
        start(PremiumCampaignActivity.buildIntent(context, id))
    }

    override fun openDynamicFeed(feedPath: String) {
        start(DynamicFeedActivity.buildIntent(context, feedPath))
    }

    /* Honey and badge */

    override fun openPurchaseHoney(paywall: String, adUnit: String?, isHouseAd: Boolean) {
        // The paywall, ad unit and house-ad flag are passed on to the honey screen.
        start(HoneyHomeActivity.buildIntent(context, paywall, adUnit, isHouseAd))
    }

    /**
     * The premium purchase screen of this version is PremiumMembershipSettingsActivity (Play
     * billing, feature pager, restore); PremiumMembershipUtils first asks account-less (UDID)
     * users to create an account. The paywall name is the referrer, with the ad unit when an ad
     * led here.
     */
    override fun openPurchasePremium(paywall: String, adUnit: String?, titleRes: Int) {
        // Example: paywall "x" with ad unit "y" gives AdReferrer("x", "y"); with a null ad unit it
        // gives Referrer("x").
        val referrer = if (adUnit != null) AdReferrer(paywall, adUnit) else Referrer(paywall)
        PremiumMembershipUtils.showPremiumMembershipScreen(context, PrefsDecorator(context), referrer, titleRes)
    }

    override fun openHoneyStreak(id: String) {
        start(HoneyStreakActivity.buildIntent(context, id))
    }

    /**
     * The badge, badge progress and badge received calls all open the same badge screen with no
     * extras.
     */
    override fun openHornetBadge() {
        start(HornetBadgeActivity.buildIntent(context))
    }

    override fun openHornetBadgeInfo() {
        start(Intent(context, HornetBadgeInfoActivity::class.java))
    }

    override fun openHornetBadgeProgress() {
        start(HornetBadgeActivity.buildIntent(context))
    }

    override fun openHornetBadgeReceived() {
        start(HornetBadgeActivity.buildIntent(context))
    }

    override fun openHornetBadgeCongratsBadgeEarned() {
        // BADGED_EARNED set to true separates the badge-earned page from the progress congrats,
        // which starts without the extra.
        start(HornetBadgeCongratsActivity.buildIntent(context).putExtra(HornetBadgeCongratsActivity.BADGED_EARNED, true))
    }

    override fun openHornetBadgeCongratsProgress() {
        start(HornetBadgeCongratsActivity.buildIntent(context))
    }

    /* Wallet: the wallet screen picks its page from the wallet session */

    override fun openWalletSetup(authState: String) {
        // Setup, intro, the transaction lists and ledger details all start the wallet screen
        // without extras.
        start(Intent(context, WalletActivity::class.java))
    }

    override fun openWalletIntro() {
        start(Intent(context, WalletActivity::class.java))
    }

    override fun openWalletTransactions() {
        start(Intent(context, WalletActivity::class.java))
    }

    override fun openWalletTransaction(transactionId: Long) {
        // Only a single transaction passes its id, under TRANSACTION_ID.
        start(Intent(context, WalletActivity::class.java).putExtra(WalletActivity.TRANSACTION_ID, transactionId))
    }

    override fun openWalletLedgerTransactions() {
        start(Intent(context, WalletActivity::class.java))
    }

    override fun openLedgerTransactionDetails(ledgerTransactionId: String) {
        start(Intent(context, WalletActivity::class.java))
    }

    /**
     * Without a wallet screen to show the loader, the work runs straight away: its result goes to
     * success, its error to the log.
     */
    override fun openWalletLoader(
        execute: (((Any?) -> Unit), (String, Int) -> Unit, (Throwable) -> Unit) -> Unit,
        success: (Any?) -> Unit
    ) {
        // The work runs right away. Its result goes to success, its error to the log, and the
        // callback that takes a String and an Int does nothing here.
        execute(
            { result -> success(result) },
            { _, _ -> },
            { error -> Crashlytics.logException(error) }
        )
    }

    override fun openWalletTransactionDetails(transaction: WalletTransaction, actionCallbacks: TransactionDetailsListener) {
        // Only a FragmentActivity context can host the sheet; with any other context nothing is
        // shown.
        val activity = context as? FragmentActivity ?: return
        // FragmentManager throws if a fragment is shown after the state is saved, so in that state
        // the sheet is skipped.
        if (!activity.supportFragmentManager.isStateSaved) {
            TransactionDetailsBottomSheet.buildWith(transaction, actionCallbacks)
                .show(activity.supportFragmentManager, "")
        }
    }

    /* User videos */

    /**
     * The recording screen (the view of UserVideoRecordingPresenter) is not part of this build, so
     * the request is only logged.
     */
    override fun openUserVideoRecording(options: Bundle?) {
        // The request is logged to Crashlytics at WARN level and no screen opens.
        Crashlytics.log(android.util.Log.WARN, "HornetApp", "User video recording requested, but no recording screen is available")
    }

    override fun openUserVideoFeed(selectedUserVideoEntryId: Long, options: Bundle?) {
        // The feed and a single video use different UserVideoPagingActivity builders; the second
        // one also passes true and insightsMode.
        start(UserVideoPagingActivity.buildIntent(context, selectedUserVideoEntryId), options)
    }

    override fun openUserVideo(userVideoId: Long, insightsMode: Boolean, options: Bundle?) {
        start(UserVideoPagingActivity.buildIntent(context, userVideoId, true, insightsMode), options)
    }

    /* Chat */

    override fun openChat(memberId: Long) {
        // Opens the chat hub for the given member.
        start(ChatHubActivity.buildIntent(context, memberId))
    }

    /**
     * The call screen reads the call id from its "call_id" extra (its view model's saved state).
     * It is named, not linked: the router stays free of the video chat feature's classes.
     */
    override fun openVideoCall(callId: Long) {
        // The call screen is started by class name, with the call id under "call_id".
        start(Intent().setClassName(context, "$VIDEO_CHAT_PACKAGE.$VIDEO_CALL_SCREEN").putExtra("call_id", callId))
    }

    /** The live screens are named, not linked, like the call screen above. */
    override fun getGoLiveIntent(tab: LiveFeedTab): Intent =
        Intent().setClassName(context, "$LIVE_PACKAGE.$LIVE_FEED_SCREEN").putExtra(EXTRA_LIVE_FEED_TAB, tab)

    override fun openGoLive() {
        // Starts the live feed without a tab extra, unlike getGoLiveIntent.
        start(Intent().setClassName(context, "$LIVE_PACKAGE.$LIVE_FEED_SCREEN"))
    }

    /** The notifications screen reads "live_tab" to open on its live page. */
    override fun openLiveNotificationsTab() {
        // Starts the notifications screen by name with the "live_tab" extra set to true.
        start(Intent().setClassName(context, "$NOTIFICATIONS_PACKAGE.$NOTIFICATIONS_SCREEN").putExtra("live_tab", true))
    }

    /**
     * The broadcast screen's helper reads "broadcast_id" / "broadcaster_id"; "loaded_vls" marks the
     * screen as opened from a deep link.
     */
    override fun openLiveBroadcast(broadcastId: String) {
        // The broadcast and broadcaster calls open the same screen; one carries the broadcast id
        // and the other the broadcaster id.
        start(Intent().setClassName(context, "$LIVE_PACKAGE.$LIVE_BROADCAST_SCREEN")
            .putExtra("broadcast_id", broadcastId).putExtra("loaded_vls", true))
    }

    override fun openLiveBroadcaster(userId: String) {
        start(Intent().setClassName(context, "$LIVE_PACKAGE.$LIVE_BROADCAST_SCREEN")
            .putExtra("broadcaster_id", userId).putExtra("loaded_vls", true))
    }

    /** The sheet's size follows the type, as in DynamicPremiumRouter: "full" or "half". */
    override fun navigateToPremiumUnbundling(target: String, uri: String, type: PremiumFeatures.Type) {
        // DYNAMIC_FULL gives "full" and every other type gives "half". A context that is not an
        // activity is passed on as null.
        val size = if (type == PremiumFeatures.Type.DYNAMIC_FULL) "full" else "half"
        PremiumFeatures.start(context as? Activity, uri, size, target)
    }

    /** An unknown tab name opens the feed on its default tab. */
    override fun openLiveFeedTab(tabName: String) {
        // The tab name is matched against the enum constant names, ignoring case. An unmatched
        // name gives null and the intent has no tab extra.
        val tab = LiveFeedTab.values().firstOrNull { it.name.equals(tabName, ignoreCase = true) }
        val intent = if (tab != null) getGoLiveIntent(tab) else Intent().setClassName(context, "$LIVE_PACKAGE.$LIVE_FEED_SCREEN")
        // Both paths set "loaded_vls" to true.
        start(intent.putExtra("loaded_vls", true))
    }

    /**
     * The shared photo opens in the system viewer.
     */
    override fun openPhotoSharedInChat(memberId: Long, photoUrl: String?) {
        // A null or empty URL opens nothing.
        if (photoUrl.isNullOrEmpty()) {
            return
        }
        start(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(photoUrl), "image/*"))
    }

    /**
     * Picking a location needs the chat screen; without it the chat opens and the subject
     * completes empty.
     */
    override fun openShareLocationInChat(memberId: Long, onNavigate: (MaybeSubject<Location>) -> Unit) {
        // The subject is handed to the caller before it completes, so a subscriber there sees
        // completion with no location.
        val subject = MaybeSubject.create<Location>()
        onNavigate(subject)
        subject.onComplete()
        // The chat opens after the subject has already completed.
        openChat(memberId)
    }

    /**
     * The shared location opens in a maps app.
     */
    override fun openLocationSharedInChat(memberId: Long, location: LatLng) {
        // Example: latitude 1.5 and longitude 2.5 give "geo:1.5,2.5?q=1.5,2.5". The q part asks
        // the maps app to mark that point.
        val geo = "geo:${location.latitude},${location.longitude}?q=${location.latitude},${location.longitude}"
        start(Intent(Intent.ACTION_VIEW, Uri.parse(geo)))
    }
}

/**
 * Request code for the follow-candidates screen, whose result says whether follows changed.
 */
private const val REQUEST_CODE_FOLLOW_CANDIDATES = 1601
