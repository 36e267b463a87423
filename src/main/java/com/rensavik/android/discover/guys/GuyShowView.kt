/*
 * Defines the display contract that a profile screen implements. A caller pushes member data into
 * it piece by piece, such as the photo, name and age, basics, badges, follow state and location.
 * It also reports the outcomes of follow, sting, load and share operations back to it. Several
 * outcome methods take lambdas, so the view can hand control back to the caller to retry, cancel
 * or react to a failed share without knowing what those actions do. setResultAndFinish and
 * cancelAndFinish both end the screen; only the first passes a result code and an optional Intent.
 */
package com.rensavik.android.discover.guys

import android.content.Intent

import com.rensavik.android.domain.discover.community.Badge
import com.rensavik.android.entities.discover.guys.MicroMemberSearchResult
import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.MaybeDistant

import java.util.Locale

import org.threeten.bp.ZonedDateTime

interface GuyShowView {

    fun setKnowYourStatus(knowYourStatus: Lookup, lastTested: ZonedDateTime?)

    fun hideKnowYourStatus()

    fun setProfilePhoto(photo: PhotoWrapper.Photo)

    fun setNameAndAge(displayName: String?, age: Int)

    fun setDescriptionTexts(headline: String?, about: String?)

    fun setFollowState(isFollowed: Boolean, isFan: Boolean)

    fun onFollowStateChanged(followingNow: Boolean, isFan: Boolean)

    /**
     * The retry lambda comes from the caller, and the view decides whether and when to invoke it.
     */
    fun onFollowStateChangeFailure(followingNow: Boolean, retryCallback: () -> Unit)

    fun removeFollowState()

    fun onSendStingFailure(messageRes: Int)

    fun setPreferredLanguage(preferredLanguage: Locale?)

    fun setCommunityBadges(badges: List<Badge>)

    fun setLookingFor(lookingFor: List<Lookup>)

    fun setGalleryPreview(galleryPreview: FullMemberWrapper.FullMember.GalleryPreview)

    fun setResultAndFinish(resultCode: Int, data: Intent?)

    fun cancelAndFinish()

    fun onInterstitialAdTriggeringEvent()

    fun setFollowersCount(followersCount: Long?)

    fun setRelationshipStatus(relationshipStatus: Lookup?)

    fun setFollowersList(followers: List<MicroMemberSearchResult>)

    fun setCityAndDistance(city: String?, distanceData: MaybeDistant, metricUnits: Boolean)

    fun setBasics(ethnicity: Lookup?, height: Int, weight: Int, metricUnits: Boolean, identity: Lookup?)

    fun setStatusIcon(statusIcon: StatusIcon, lastOnline: ZonedDateTime?)

    /**
     * handle is a mutable property rather than a setter, so every implementation must be able to
     * return it as well as accept it.
     */
    var handle: String

    fun setRefreshingIndicator(refreshing: Boolean)

    fun onActivityShare(shareable: ShareObject, onFail: () -> Unit)

    fun onSendStingSuccess(showFollowAction: Boolean)

    fun showProgressIndicator()

    fun hideProgressIndicator()

    fun onMemberLoadFinished()

    /**
     * Both callbacks come from the caller, so the view only chooses between retrying the load and
     * cancelling it.
     */
    fun onMemberLoadFailure(error: Throwable,
                            retryCallback: () -> Unit,
                            cancelCallback: () -> Unit)

    fun openPhotoView(url: String?, handle: String)

    fun onMemberCanNotBeShared(messageRes: Int)

    fun openPhotoGallery(memberId: Long, handle: String)

    fun showOwnProfileFabs()

    fun showProfileFabs()
}
