package com.rensavik.android.routing

import android.view.View
import android.content.Intent
import io.wondrous.sns.data.model.feed.LiveFeedTab
import android.location.Location
import android.os.Bundle

import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.R
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.domain.discover.places.PlaceId
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.domain.discover.stories.StoryListId
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.WalletSessionData
import com.rensavik.android.models.net.response.WalletTransaction
import com.rensavik.android.wallet.views.TransactionDetailsListener

import com.rensavik.android.features.dynamic_premium.IDynamicPremiumRouter
import com.rensavik.android.features.premium_unbundling.purchase.IPurchaseSheetRouter
import com.rensavik.android.features.premium_unbundling.web.PremiumFeatures
import io.reactivex.subjects.MaybeSubject

/**
 * Navigation contract for the app's screens, reached through RouterProvider.getRouter(). Defaulted
 * parameters let callers omit list ids, options and similar settings.
 */
interface Router : IDynamicPremiumRouter, IPurchaseSheetRouter, PhotoAccessRouter {

  /**
   * Opens the ad-hoc campaign [campaignId] as a paywall; [source] names where the user came from.
   */
  fun openSingleCampaignPayWall(campaignId: String, source: String)

  /**
   * Opens the premium purchase screen under the generic paywall name.
   */
  fun openPayWall()


  fun openSplashActivity(
    promoteUdidAccountMode: Boolean
  )

  /**
   * The deferred intent is kept for later handling; null means none is currently stored.
   */
  var deferredIntent: Intent?

  /**
   * The consumer is handed the stored intent and returns a Boolean result.
   */
  fun consumeDeferredIntent(
    consumer: (Intent) -> Boolean
  )

  fun openMyProfile(
    myProfileId: Long
  )

  fun openOnboardingInterests()
  fun openInbox()

  fun openMyEditProfile()

  fun openMyProfileDisplayName(
    myProfileId: Long
  )

  fun openMyProfileInsights()
  fun openMyProfilePhotoSettings()
  fun openWebPage(url: String)
  fun openPlayStoreRating()

  fun openFollowCandidates()

  fun openDiscoverGuysStandalone(memberListId: MemberListId)

  fun openDiscoverGuys(
    memberListId: MemberListId = MemberListId.Nearby,
    action: String? = null
  )

  fun openGuysSearchStandalone(
    openFromX: Int?,
    openFromY: Int?,
    currentMemberListId: MemberListId?,
    options: Bundle? = null
  )

  fun openGuysSearchFromGrid(
    openFromX: Int?,
    openFromY: Int?,
    currentMemberListId: MemberListId?,
    options: Bundle? = null
  )

  fun openGuysSearchFiltersSelector(
    openFromX: Int?,
    openFromY: Int?,
    currentMemberListId: MemberListId?,
    options: Bundle? = null
  )

  fun openGuysSearchLocationSelector(
    openFromX: Int?,
    openFromY: Int?,
    currentMemberListId: MemberListId?,
    options: Bundle? = null
  )

  fun openDiscoverStories()

  fun openDiscoverPlaces(
    placesListId: PlacesListId = PlacesListId.Events
  )

  /** The place/event show screen; the shared element, if any, carries over in the transition. */
  fun openPlaceDetails(placeId: PlaceId, sharedElement: View?)

  /*
   * Member/Story viewer
   */

  fun openFullscreenPhotoViewer(
    memberId: Long,
    photos: Array<PhotoWrapper.Photo>,
    access: FullMemberWrapper.PhotosAccess = FullMemberWrapper.PhotosAccess.NONE,
    startPhoto: Int = 0,
    preventScreenshot: Boolean = false
  )

  fun openMemberMatches(
    memberId: Long
  )

  fun openMemberFavourites(
    memberId: Long
  )

  fun openMemberFollowers(
    memberId: Long
  )

  fun openStoryViewer(
    storyId: Long,
    storyListId: StoryListId,
    options: Bundle? = null
  )

  /**
   * The memberListId default is built from profileId, giving a one-member list
   * MemberListId.Single(profileId) paired with a page size of 1.
   */
  fun openProfileViewer(
    profileId: Long,
    ownProfile: Boolean = false,
    options: Bundle? = null,
    memberListId: MemberListId = MemberListId.Single(profileId),
    pageSize: Int = 1,
    chatReferrerId: Long? = null
  )

  fun openProfilePublicGallery(
    profileId: Long,
    options: Bundle? = null
  )

  fun openProfilePrivateGallery(
    profileId: Long,
    options: Bundle? = null
  )

  fun openPostMoment()

  fun openPostMomentShare(
    payload: ShareObject
  )

  fun openActivityHubGiveAwards(
    activityId: String
  )

  fun openActivityHubGetAward(
    activityId: String
  )

  fun openActivityNotifications()
  fun openActivityFeed()
  fun openPurchaseHoney(paywall: String, adUnit: String? = null, isHouseAd: Boolean = false)

  /**
   * titleRes names the premium feature the purchase screen opens on.
   */
  fun openPurchasePremium(
    paywall: String,
    adUnit: String? = null,
    titleRes: Int = R.string.settings_premium_feature_generic
  )
  fun openHornetBadge()
  fun openHornetBadgeInfo()
  fun openHornetBadgeProgress()
  fun openHornetBadgeReceived()
  fun openHornetBadgeCongratsBadgeEarned()
  fun openHornetBadgeCongratsProgress()

  /*
   * Wallet
   */

  fun openWalletSetup(
    authState: String = WalletSessionData.PIN_FOR_ACCOUNT_CREATION
  )

  fun openWalletIntro()
  fun openWalletTransactions()

  fun openWalletTransaction(
    transactionId: Long
  )

  /**
   * execute is given three callbacks to report through: one taking a result of type Any, one
   * taking a String and an Int, and one taking a Throwable. success also receives Any, so callers
   * must cast the result to use it.
   */
  fun openWalletLoader(
    execute: (((Any?) -> Unit), (String, Int) -> Unit, (Throwable) -> Unit) -> Unit,
    success: (Any?) -> Unit
  )

  fun openWalletLedgerTransactions()
  fun openHoneyStreak(id: String = "")

  fun openWalletTransactionDetails(
    transaction: WalletTransaction,
    actionCallbacks: TransactionDetailsListener
  )

  fun openLedgerTransactionDetails(
    ledgerTransactionId: String
  )

  fun openUserVideoRecording(
    options: Bundle?
  )

  fun openUserVideoFeed(
    selectedUserVideoEntryId: Long,
    options: Bundle? = null
  )

  fun openUserVideo(
    userVideoId: Long,
    insightsMode: Boolean,
    options: Bundle?
  )

  fun openPhotoSharedInChat(
    memberId: Long,
    photoUrl: String?
  )

  /**
   * onNavigate receives a MaybeSubject, which emits at most one Location or completes empty.
   */
  fun openShareLocationInChat(
    memberId: Long,
    onNavigate: (MaybeSubject<Location>) -> Unit
  )

  fun openLocationSharedInChat(
    memberId: Long,
    location: LatLng
  )

  fun openChat(
    memberId: Long
  )

  /** The one-to-one video call screen for the call [callId]. */
  fun openVideoCall(callId: Long)

  /** The live feed screen, opening on [tab] (its "extra_starting_tab" extra). */
  fun getGoLiveIntent(tab: LiveFeedTab): Intent

  /** The live feed screen on its default tab. */
  fun openGoLive()

  /** The notifications screen on its live page. */
  fun openLiveNotificationsTab()

  /** A live broadcast, by its id, as a viewer (a live-video deep link). */
  fun openLiveBroadcast(broadcastId: String)

  /** The live broadcast of a streamer, by the streamer's user id (a live-video deep link). */
  fun openLiveBroadcaster(userId: String)

  /** The live feed on the tab a deep link names (a LiveFeedTab name, any case). */
  fun openLiveFeedTab(tabName: String)

  /**
   * The premium-unbundling sheet (a premium-unbundling deep link): [uri] is the web path it loads,
   * [target] the paywall it reports, [type] its size.
   */
  fun navigateToPremiumUnbundling(target: String, uri: String, type: PremiumFeatures.Type)

  fun openSingleActivity(
    activityId: String
  )

  fun openCampaign(
    id: String
  )

  fun openDynamicFeed(
    feedPath: String
  )

  fun openNotificationsScreen()

  fun openReorderPhotosPublic()
  fun openReorderPhotosPrivate()

  /**
   * Runs [action] once, when the screen in front resumes after it was left (a purchase link's
   * store screen closed); [owner] is the handler that waits for it.
   */
  fun onFragmentResume(owner: Any, action: () -> Unit)

  /** Opens the link [uri] (with [extra] for its matcher) when the last store purchase was paid. */
  fun executeUriOnLastComplete(uri: String, extra: Any?)
}
