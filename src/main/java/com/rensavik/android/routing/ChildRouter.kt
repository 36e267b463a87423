/*
 * Routes navigation requests from a nested screen scope to the BaseRouter it is given. Most Router
 * methods forward their arguments unchanged and return whatever the parent returns.
 * IDynamicPremiumRouter and IPurchaseSheetRouter are implemented through Kotlin interface
 * delegation, so those calls also reach the same parent instance, which is fixed at construction.
 * No navigation state is stored here: deferredIntent reads and writes the parent's property, so
 * every router sharing that parent sees one pending Intent. Subclasses receive context and
 * parentRouter and can override single methods to handle a destination locally, while the
 * remaining methods still reach the parent.
 */
package com.rensavik.android.routing

import com.rensavik.android.features.dynamic_premium.IDynamicPremiumRouter
import com.rensavik.android.features.premium_unbundling.purchase.IPurchaseSheetRouter
import com.rensavik.android.features.premium_unbundling.web.PremiumFeatures
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import io.wondrous.sns.data.model.feed.LiveFeedTab

import com.google.android.gms.maps.model.LatLng
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.domain.discover.places.PlaceId
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.domain.discover.stories.StoryListId
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.WalletTransaction
import com.rensavik.android.wallet.views.TransactionDetailsListener

import io.reactivex.subjects.MaybeSubject

/**
 * Delegating implementation of [Router] that passes every request along
 * to a parent [BaseRouter].
 */
abstract class ChildRouter(
    val context: Context,
    protected val parentRouter: BaseRouter
) : Router,
    IDynamicPremiumRouter by parentRouter,
    IPurchaseSheetRouter by parentRouter {

    /**
     * The campaignId and source arguments are forwarded in the same order. Both are Strings, so
     * swapping them here would compile but open the wrong paywall.
     */
    override fun openSingleCampaignPayWall(campaignId: String, source: String) =
        parentRouter.openSingleCampaignPayWall(campaignId, source)

    override fun openPayWall() = parentRouter.openPayWall()


    override fun openActivityFeed() = parentRouter.openActivityFeed()

    override fun openActivityHubGetAward(activityId: String) = parentRouter.openActivityHubGetAward(activityId)

    override fun openActivityHubGiveAwards(activityId: String) = parentRouter.openActivityHubGiveAwards(activityId)

    override fun openActivityNotifications() = parentRouter.openActivityNotifications()

    override fun openChat(memberId: Long) = parentRouter.openChat(memberId)

    /**
     * The caller's context argument is what gets forwarded, not this class's own context property.
     * Three Boolean parameters sit side by side, so their order here must match the parent's
     * signature exactly, or values swap silently.
     */
    override fun openPrivatePhotos(
        context: Context,
        permission: Boolean,
        isBlurryPlaceHolder: Boolean,
        memberId: Long?,
        preventScreenshot: Boolean,
        action: PhotoAccessRouter.Action,
    ) = parentRouter.openPrivatePhotos(context, permission, isBlurryPlaceHolder, memberId, preventScreenshot, action)

    override fun openVideoCall(callId: Long) = parentRouter.openVideoCall(callId)

    /**
     * Unlike most methods in this class, this one yields a value: the Intent the parent builds for
     * the given tab. The caller can then launch it or hold it.
     */
    override fun getGoLiveIntent(tab: LiveFeedTab): Intent = parentRouter.getGoLiveIntent(tab)

    override fun openGoLive() = parentRouter.openGoLive()

    override fun openLiveNotificationsTab() = parentRouter.openLiveNotificationsTab()

    override fun openLiveBroadcast(broadcastId: String) = parentRouter.openLiveBroadcast(broadcastId)

    override fun openLiveBroadcaster(userId: String) = parentRouter.openLiveBroadcaster(userId)

    override fun openLiveFeedTab(tabName: String) = parentRouter.openLiveFeedTab(tabName)

    override fun navigateToPremiumUnbundling(target: String, uri: String, type: PremiumFeatures.Type) =
        parentRouter.navigateToPremiumUnbundling(target, uri, type)

    override fun openDiscoverGuys(memberListId: MemberListId, action: String?) =
        parentRouter.openDiscoverGuys(memberListId, action)

    override fun openDiscoverGuysStandalone(memberListId: MemberListId) = parentRouter.openDiscoverGuysStandalone(memberListId)

    override fun openDiscoverPlaces(placesListId: PlacesListId) = parentRouter.openDiscoverPlaces(placesListId)

    override fun openDiscoverStories() = parentRouter.openDiscoverStories()

    override fun openDynamicFeed(feedPath: String) = parentRouter.openDynamicFeed(feedPath)

    override fun openFollowCandidates() = parentRouter.openFollowCandidates()

    /**
     * This method does no range check of startPhoto against photos.size; any such check is left to
     * the parent.
     */
    override fun openFullscreenPhotoViewer(
        memberId: Long,
        photos: Array<PhotoWrapper.Photo>,
        access: FullMemberWrapper.PhotosAccess,
        startPhoto: Int,
        preventScreenshot: Boolean
    ) = parentRouter.openFullscreenPhotoViewer(memberId, photos, access, startPhoto, preventScreenshot)

    /**
     * A null sharedElement is passed on as is.
     */
    override fun openPlaceDetails(placeId: PlaceId, sharedElement: View?) = parentRouter.openPlaceDetails(placeId, sharedElement)

    /**
     * The four search openers share one argument shape. Null openFromX, openFromY,
     * currentMemberListId or options are forwarded unchanged and are not replaced with defaults
     * here.
     */
    override fun openGuysSearchFiltersSelector(
        openFromX: Int?,
        openFromY: Int?,
        currentMemberListId: MemberListId?,
        options: Bundle?
    ) = parentRouter.openGuysSearchFiltersSelector(openFromX, openFromY, currentMemberListId, options)

    override fun openGuysSearchFromGrid(openFromX: Int?, openFromY: Int?, currentMemberListId: MemberListId?, options: Bundle?) =
        parentRouter.openGuysSearchFromGrid(openFromX, openFromY, currentMemberListId, options)

    override fun openGuysSearchLocationSelector(
        openFromX: Int?,
        openFromY: Int?,
        currentMemberListId: MemberListId?,
        options: Bundle?
    ) = parentRouter.openGuysSearchLocationSelector(openFromX, openFromY, currentMemberListId, options)

    override fun openGuysSearchStandalone(openFromX: Int?, openFromY: Int?, currentMemberListId: MemberListId?, options: Bundle?) =
        parentRouter.openGuysSearchStandalone(openFromX, openFromY, currentMemberListId, options)

    override fun openHoneyStreak(id: String) = parentRouter.openHoneyStreak(id)

    override fun openHornetBadge() = parentRouter.openHornetBadge()

    override fun openHornetBadgeCongratsBadgeEarned() = parentRouter.openHornetBadgeCongratsBadgeEarned()

    override fun openHornetBadgeCongratsProgress() = parentRouter.openHornetBadgeCongratsProgress()

    override fun openHornetBadgeInfo() = parentRouter.openHornetBadgeInfo()

    override fun openHornetBadgeProgress() = parentRouter.openHornetBadgeProgress()

    override fun openHornetBadgeReceived() = parentRouter.openHornetBadgeReceived()

    override fun openInbox() = parentRouter.openInbox()

    override fun openLedgerTransactionDetails(ledgerTransactionId: String) =
        parentRouter.openLedgerTransactionDetails(ledgerTransactionId)

    override fun openLocationSharedInChat(memberId: Long, location: LatLng) =
        parentRouter.openLocationSharedInChat(memberId, location)

    override fun openMemberFavourites(memberId: Long) = parentRouter.openMemberFavourites(memberId)

    override fun openMemberFollowers(memberId: Long) = parentRouter.openMemberFollowers(memberId)

    override fun openMemberMatches(memberId: Long) = parentRouter.openMemberMatches(memberId)

    override fun openMyEditProfile() = parentRouter.openMyEditProfile()

    override fun openMyProfile(myProfileId: Long) = parentRouter.openMyProfile(myProfileId)

    override fun openMyProfileDisplayName(myProfileId: Long) = parentRouter.openMyProfileDisplayName(myProfileId)

    override fun openMyProfileInsights() = parentRouter.openMyProfileInsights()

    override fun openMyProfilePhotoSettings() = parentRouter.openMyProfilePhotoSettings()

    override fun openNotificationsScreen() {
    }

    override fun openOnboardingInterests() = parentRouter.openOnboardingInterests()

    override fun openPhotoSharedInChat(memberId: Long, photoUrl: String?) =
        parentRouter.openPhotoSharedInChat(memberId, photoUrl)

    override fun openPlayStoreRating() = parentRouter.openPlayStoreRating()

    override fun openPostMoment() = parentRouter.openPostMoment()

    override fun openPostMomentShare(payload: ShareObject) = parentRouter.openPostMomentShare(payload)

    override fun openProfilePrivateGallery(profileId: Long, options: Bundle?) =
        parentRouter.openProfilePrivateGallery(profileId, options)

    override fun openProfilePublicGallery(profileId: Long, options: Bundle?) =
        parentRouter.openProfilePublicGallery(profileId, options)

    /**
     * The six arguments reach the parent in declaration order. profileId and chatReferrerId are
     * both Long-valued, so reordering them would compile while mixing the two ids.
     */
    override fun openProfileViewer(
        profileId: Long,
        ownProfile: Boolean,
        options: Bundle?,
        memberListId: MemberListId,
        pageSize: Int,
        chatReferrerId: Long?
    ) = parentRouter.openProfileViewer(profileId, ownProfile, options, memberListId, pageSize, chatReferrerId)

    override fun openPurchaseHoney(
        paywall: String,
        adUnit: String?,
        isHouseAd: Boolean
    ) = parentRouter.openPurchaseHoney(paywall, adUnit, isHouseAd)

    /**
     * titleRes is forwarded as a raw Int; it is not resolved against context here.
     */
    override fun openPurchasePremium(paywall: String, adUnit: String?, titleRes: Int) =
        parentRouter.openPurchasePremium(paywall, adUnit, titleRes)

    override fun openReorderPhotosPrivate() = parentRouter.openReorderPhotosPrivate()

    override fun openReorderPhotosPublic() = parentRouter.openReorderPhotosPublic()

    /**
     * The owner and action pair is handed over untouched. Any linking of action to owner's resume
     * happens in the parent, not per child.
     */
    override fun onFragmentResume(owner: Any, action: () -> Unit) = parentRouter.onFragmentResume(owner, action)

    /**
     * extra is a nullable Any and is passed along without inspection or casting.
     */
    override fun executeUriOnLastComplete(uri: String, extra: Any?) = parentRouter.executeUriOnLastComplete(uri, extra)

    /**
     * onNavigate is forwarded as is. This class neither creates nor subscribes to the
     * MaybeSubject<Location> that the callback takes.
     */
    override fun openShareLocationInChat(memberId: Long, onNavigate: (MaybeSubject<Location>) -> Unit) =
        parentRouter.openShareLocationInChat(memberId, onNavigate)

    override fun openSingleActivity(activityId: String) = parentRouter.openSingleActivity(activityId)

    override fun openSplashActivity(promoteUdidAccountMode: Boolean) = parentRouter.openSplashActivity(promoteUdidAccountMode)

    override fun openStoryViewer(
        storyId: Long,
        storyListId: StoryListId,
        options: Bundle?
    ) = parentRouter.openStoryViewer(storyId, storyListId, options)

    override fun openUserVideo(
        userVideoId: Long,
        isInsightsMode: Boolean,
        options: Bundle?
    ) {
    }

    override fun openUserVideoFeed(selectedUserVideoEntryId: Long, options: Bundle?) =
        parentRouter.openUserVideoFeed(selectedUserVideoEntryId, options)

    override fun openUserVideoRecording(options: Bundle?) = parentRouter.openUserVideoRecording(options)

    override fun openWalletIntro() = parentRouter.openWalletIntro()

    override fun openWalletLedgerTransactions() = parentRouter.openWalletLedgerTransactions()

    /**
     * execute receives three callbacks: one for a result, one for a String with an Int, and one
     * for a Throwable. Both execute and success are forwarded without wrapping, so whichever
     * callback is invoked reaches the caller's functions directly.
     */
    override fun openWalletLoader(
        execute: ((Any?) -> Unit, (String, Int) -> Unit, (Throwable) -> Unit) -> Unit,
        success: (Any?) -> Unit
    ) = parentRouter.openWalletLoader(execute, success)

    override fun openWalletSetup(
        authState: String
    ) = parentRouter.openWalletSetup(authState)

    override fun openWalletTransaction(transactionId: Long) = parentRouter.openWalletTransaction(transactionId)

    /**
     * Written with a block body, so it returns Unit. The transaction and its actionCallbacks
     * listener are still forwarded unchanged.
     */
    override fun openWalletTransactionDetails(
        transaction: WalletTransaction,
        actionCallbacks: TransactionDetailsListener
    ) {
        parentRouter.openWalletTransactionDetails(transaction, actionCallbacks)
    }

    override fun openWalletTransactions() = parentRouter.openWalletTransactions()

    override fun openWebPage(url: String) = parentRouter.openWebPage(url)

    /**
     * This property has no backing field; the getter and setter go straight to parentRouter.
     * Setting null here clears the parent's pending Intent, and a value set through one child is
     * read back through any other child.
     */
    override var deferredIntent: Intent?
        get() = parentRouter.deferredIntent
        set(value) { parentRouter.deferredIntent = value }

    /**
     * Consuming through a child acts on the parent's stored deferredIntent, the same one seen
     * through the parent. The parent receives the consumer's Boolean and decides what follows from
     * it.
     */
    override fun consumeDeferredIntent(consumer: (Intent) -> Boolean) = parentRouter.consumeDeferredIntent(consumer)

    /**
     * Campaign navigation is forwarded like the paywall calls, so the parent handles both.
     */
    override fun openCampaign(id: String) = parentRouter.openCampaign(id)
}
