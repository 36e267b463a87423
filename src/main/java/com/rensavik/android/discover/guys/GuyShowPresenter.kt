/*
 * Drives a member profile screen. When the view is created, it loads the member through
 * MemberInteractor, keeps the result in memberDetails and pushes its fields into GuyShowView.
 * Click handlers then open other screens, or run follow, unfollow, block, report and heart-message
 * requests, and log analytics events. Every subscription is added to compositeDisposable from the
 * base presenter. Most requests show the view's progress indicator and hide it again in doFinally.
 * Several handlers read memberDetails, so they depend on a successful load having happened first.
 */
package com.rensavik.android.discover.guys

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.crashlytics.android.Crashlytics
import com.rensavik.android.R
import com.rensavik.android.models.utils.ModelConstants
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.badgeId
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.index as indexParameter
import com.rensavik.android.analytics.profileId
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.MemberFollowStateChangedEvent
import com.rensavik.android.core.CompositeLifecycleBoundPresenter
import com.rensavik.android.domain.discover.community.Badge
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.entities.discover.guys.MicroMemberSearchResult
import com.rensavik.android.models.net.PhotoWrapper.Photo
import com.rensavik.android.models.net.conversation.HeartMessage
import com.rensavik.android.models.net.lookup.HivLookup
import com.rensavik.android.models.net.lookup.ReportLookup
import com.rensavik.android.models.net.response.FullMemberWrapper.FullMember
import com.rensavik.android.models.net.response.FullMemberWrapper.FullMember.KnowYourStatus
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.SearchUtils
import com.rensavik.android.utils.openWebUrl
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.subscribeBy

import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.plusAssign

import javax.support.v8.lang.LongCompat

import retrofit2.HttpException

/**
 * feedPresenter goes to the base presenter along with context and client, and it is told when
 * member details arrive. client defaults to the shared HornetApiClientImpl instance for the
 * context.
 */
class GuyShowPresenter(
    val view: GuyShowView,
    val router: Router,
    val memberId: Long,
    val isOwnProfile: Boolean,
    val feedPresenter: ProfileFeedPresenter,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : CompositeLifecycleBoundPresenter(context, client, feedPresenter) {

    /**
     * Set only in the success branch of fetchMemberDetails, so it stays null until the first load
     * completes.
     */
    private var memberDetails: FullMember? = null

    /**
     * Built on first access through mainThreadLazy and bound to this screen's memberId and
     * isOwnProfile.
     */
    val memberInteractor by mainThreadLazy { MemberInteractor(client, memberId, isOwnProfile) }

    override fun onViewCreated() {
        super.onViewCreated()
        // Without a session no request is made and the view is never bound.
        if (ensureSessionExists(context, client)) {
            fetchMemberDetails(memberInteractor.getMemberDetails())
        }
    }

    fun refreshMemberData() {
        // Goes through the same success and failure handling as the first load.
        fetchMemberDetails(memberInteractor.refreshMemberDetails())
    }

    fun onPhotoPreviewClick(photo: Photo, index: Int) {
        view.openPhotoView(photo.fullLargeUrl, memberDetails!!.account.username)

        Analytics.log(EventIn.Guy.TapOnPhoto(
            being(indexParameter, index)
        ))
    }

    fun onFollowerClick(microMemberSearchResult: MicroMemberSearchResult) {
        router.openProfileViewer(
            profileId = microMemberSearchResult.id,
            memberListId = MemberListId.Single(microMemberSearchResult.id)
        )
    }

    fun onFollowersCountClick() {
        // The followers list for this member is keyed by the member ID converted with
        // LongCompat.toUnsignedString.
        router.openDiscoverGuysStandalone(MemberListId.MemberFollowers(LongCompat.toUnsignedString(memberId)))
    }

    fun onOpenPhotoGalleryClick() {
        view.openPhotoGallery(memberId, memberDetails!!.account.username)
        Analytics.log(EventIn.Guy.OpenGallery(
            being("gallery_size", memberDetails!!.galleryPreview.remainingGallerySize)
        ))
    }

    fun onFollowClick(buttonId: FollowButtonId) {
        // On your own profile the click does nothing: no request and no analytics.
        if (!isOwnProfile) {
            view.showProgressIndicator()
            // doFinally hides the progress indicator after both success and error. On error the
            // view is given the previous state (false) and a retry that calls onFollowClick again
            // with the same buttonId. On success the count comes from the loaded value plus one,
            // for example 10 becomes 11. memberDetails itself is not updated, so the next change
            // is computed from 10 again. The bus event lets other subscribers learn of the change.
            compositeDisposable += memberInteractor.followMember()
                .doFinally { view.hideProgressIndicator() }
                .subscribeBy(
                    onError = {
                        Crashlytics.logException(it)
                        view.onFollowStateChangeFailure(false) { onFollowClick(buttonId) }
                    },
                    onSuccess = {
                        view.onFollowStateChanged(true, it.isMutual)
                        memberDetails?.followersCount?.let { followersCount -> view.setFollowersCount(followersCount + 1L) }
                        RxEventBus.post(MemberFollowStateChangedEvent(memberId, true))
                    }
                )
            // Logged right after subscribing, so it is recorded whatever the request's outcome.
            Analytics.log(EventIn.Guy.TapOnFollow(
                being(profileId, memberId)
            ))
        }
    }

    fun onUnfollowClick(buttonId: FollowButtonId) {
        if (!isOwnProfile) {
            view.showProgressIndicator()
            // This mirrors onFollowClick but completes without a value. A failure restores the
            // followed state (true). The fan flag comes from the loaded isFan, and the count is
            // the loaded value minus one, for example 10 becomes 9.
            compositeDisposable += memberInteractor.unfollowMember()
                .doFinally { view.hideProgressIndicator() }
                .subscribeBy(
                    onError = {
                        Crashlytics.logException(it)
                        view.onFollowStateChangeFailure(true) { onUnfollowClick(buttonId) }
                    },
                    onComplete = {
                        view.onFollowStateChanged(false, memberDetails!!.isFan)
                        memberDetails?.followersCount?.let { followersCount -> view.setFollowersCount(followersCount - 1L) }
                        RxEventBus.post(MemberFollowStateChangedEvent(memberId, false))
                    }
                )
            Analytics.log(EventIn.Guy.TapOnUnfollow(
                being(profileId, memberId)
            ))
        }
    }

    fun onHashtagClick(clickedHashtag: String) {
        // Only the search query is sanitized; the analytics event below logs the raw hashtag.
        router.openDiscoverGuys(MemberListId.SearchHashtagsQuery(SearchUtils.sanitizeHashtagsQuery(clickedHashtag)))
        Analytics.log(EventIn.Guy.TapOnHashtag(
            being("hashtag", clickedHashtag)
        ))
    }

    fun onShareClick() {
        // Nothing happens until member details have loaded; the analytics event is logged for both
        // public and private accounts.
        memberDetails?.let {
            Analytics.log(EventIn.Guy.TapShare(
                being(profileId, it.id)
            ))

            if (it.account.isPublic) {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                // The shared plain text is the public profile URL, formatted from a string
                // resource with the username, and it is offered through a system chooser.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.settings_account_public_url, it.account.username))
                shareIntent.type = "text/plain"
                startActivity(Intent.createChooser(shareIntent, getString(R.string.profile_share_via)))
            } else {
                view.onMemberCanNotBeShared(R.string.profile_not_public_to_share)
            }
        }
    }

    fun onStingClick(finalAction: Action) {
        Analytics.log(EventIn.Guy.TapHeart())

        // The sender ID is taken from the current session's profile. finalAction runs through
        // doFinally after either outcome, so the caller can reset its UI.
        compositeDisposable += client.chatsInteractor
            .sendMessage(HeartMessage(
                recipient = memberId,
                sender = client.sessionKernel.session!!.profile.id!!
            ))
            .doFinally(finalAction)
            .subscribeBy(
                onError = {
                    Crashlytics.logException(it)
                    view.onSendStingFailure(
                        if (it is HttpException && it.code() == 422) R.string.chat_no_more_heart_messages_today
                        else R.string.profile_stickers_failed_null
                    )
                },
                onSuccess = { view.onSendStingSuccess(!memberDetails!!.isFavourite) }
            )
    }

    fun onOpenPrivateGalleryClick() {
        router.openProfilePrivateGallery(memberId)
    }

    fun onEditOwnProfileClick() {
        router.openMyEditProfile()
    }

    fun onChatClick(openedFromChat: Long) {
        // When the screen was opened from a chat with this same member, it finishes with result
        // code 558 and no data instead of opening another chat.
        if (openedFromChat == memberId) {
            view.setResultAndFinish(558, null)
        } else {
            router.openChat(memberId)
        }

        Analytics.log(EventIn.Guy.TapOnChat(
            being(profileId, memberId)
        ))
    }

    fun onBlockMemberClick() {
        // Logged before the request, so attempts that fail are counted too.
        Analytics.log(EventIn.Guy.TapOnBlock(
            being(profileId, memberId)
        ))

        view.showProgressIndicator()
        // Errors are only logged: the progress indicator is hidden and the screen stays open. On
        // completion the view gets the interstitial-ad trigger first, then finishes with the
        // blocked member ID under "user_block".
        compositeDisposable += memberInteractor.blockMember()
            .doFinally { view.hideProgressIndicator() }
            .subscribeBy(
                onError = { Crashlytics.logException(it) },
                onComplete = {
                    view.onInterstitialAdTriggeringEvent()
                    view.setResultAndFinish(556, Intent().putExtra("user_block", memberId))
                }
            )
    }

    fun onReportMemberClick(reportReason: ReportLookup, reportText: String) {
        Analytics.log(EventIn.Guy.TapReport())

        view.showProgressIndicator()
        compositeDisposable += memberInteractor.reportMember(reportReason, reportText)
            .doFinally { view.hideProgressIndicator() }
            .subscribeBy(
                onError = { Crashlytics.logException(it) },
                onComplete = {
                    view.setResultAndFinish(556, Intent().putExtra("user_block", memberId))
                }
            )
    }

    fun onCommunityBadgeClick(badge: Badge) {
        // The event type depends on whether the profile is your own. The badge name must be
        // non-null and is lowercased for the event.
        openWebUrl(context, Uri.parse(badge.communityUrl), true)
        Analytics.log(
            if (isOwnProfile) {
                EventIn.MyProfile.TapOnBadge(
                    being(badgeId, badge.name!!.lowercase())
                )
            } else {
                EventIn.Guy.TapOnBadge(
                    being(badgeId, badge.name!!.lowercase())
                )
            }
        )
    }

    private fun fetchMemberDetails(singleMember: Single<FullMember>) {
        // A retry re-subscribes to the same Single, so a failed refresh is retried as a refresh.
        // Cancel finishes the screen. memberDetails must be assigned before
        // bindMemberDetailsToView, which checks it is not null.
        compositeDisposable += singleMember
            .subscribeBy(
                onError = {
                    Crashlytics.logException(it)
                    view.onMemberLoadFailure(it, { fetchMemberDetails(singleMember) }, { view.cancelAndFinish() })
                },
                onSuccess = {
                    this.memberDetails = it
                    feedPresenter.memberDetailsLoaded = true
                    bindMemberDetailsToView()
                }
            )
    }

    private fun bindMemberDetailsToView() {
        // Which floating buttons are shown is decided before the null check.
        if (isOwnProfile) {
            view.showOwnProfileFabs()
        } else {
            view.showProfileFabs()
        }

        // The local val shadows the property, so the rest of the method reads a non-null value.
        val memberDetails = checkNotNull(memberDetails) {
            "bindMemberDetailsToView called before member details were loaded"
        }
        view.apply {
            setRefreshingIndicator(false)
            handle = memberDetails.account.username

            // Takes the first public photo, for example A from [private, public A, public B]. With
            // no public photo an empty Photo() is shown.
            val profilePhoto = memberDetails.photos
                .firstOrNull { it.photo.isPublic }
                ?.photo
                ?: Photo()
            setProfilePhoto(profilePhoto)

            setNameAndAge(memberDetails.displayName, memberDetails.age)
            setStatusIcon(ModelConstants.getStatusIconFromString(memberDetails.statusIcon), memberDetails.lastOnline)
            setDescriptionTexts(memberDetails.headline, memberDetails.about)
            setCommunityBadges(memberDetails.communityBadges.map { it.badge })
            setBasics(
                ethnicity = client.lookupKernel.findEthnicity(memberDetails.ethnicity),
                height = memberDetails.height,
                weight = memberDetails.weight,
                metricUnits = client.sessionKernel.usesMetricUnitsOfMeasure(),
                identity = client.lookupKernel.findIdentity(memberDetails.identity)
            )
            setCityAndDistance(memberDetails.city, memberDetails, client.sessionKernel.usesMetricUnitsOfMeasure())
            setRelationshipStatus(client.lookupKernel.findRelationship(memberDetails.relationship))
            // Each raw looking-for value is replaced by its lookup match, or kept as it is when no
            // match exists. A null list becomes empty.
            setLookingFor(memberDetails.lookingFor?.map { lookup -> client.lookupKernel.findLookingFor(lookup) ?: lookup }.orEmpty())
            setPreferredLanguage(memberDetails.preferredLanguageLocale)

            val lookup = client.lookupKernel.findKYS(memberDetails.knowYourStatus?.hivStatus)
            // Needs both a lookup match and shouldShowKys. The !! cannot fail here, because
            // shouldShowKys returns false when knowYourStatus or its hivStatus is null.
            if (lookup != null && shouldShowKys(memberDetails.knowYourStatus)) {
                setKnowYourStatus(lookup, memberDetails.knowYourStatus!!.lastTested)
            } else {
                hideKnowYourStatus()
            }

            setGalleryPreview(memberDetails.galleryPreview)
            setFollowersCount(memberDetails.followersCount)
            // At most the first six followers are shown, each reduced to its first destructured
            // component.
            setFollowersList(memberDetails.followers.take(6).map { (member) -> member })
            if (isOwnProfile) {
                removeFollowState()
            } else {
                setFollowState(memberDetails.isFavourite, memberDetails.isFan)
            }
            // Called after all setters, once the whole profile is bound.
            onMemberLoadFinished()
        }
    }

    /**
     * A null status returns false, and status id 1 returns true without a test date. Statuses that
     * statusRequiresDate rejects return false. The rest need a lastTested value accepted by
     * canShowKys; a missing date gives false.
     */
    private fun shouldShowKys(knowYourStatus: KnowYourStatus?): Boolean {
        val hivStatus = knowYourStatus?.hivStatus ?: return false
        return when {
            hivStatus.id == 1 -> true
            !HivLookup.statusRequiresDate(hivStatus.id) -> false
            else -> knowYourStatus.lastTested?.let { HivLookup.canShowKys(hivStatus.id, it) } == true
        }
    }
}
