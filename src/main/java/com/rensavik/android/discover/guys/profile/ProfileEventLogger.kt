/*
 * Turns profile-screen taps and swipes into analytics events. Each call builds one EventIn event
 * and hands it to Analytics.log. Most methods with an isOwnProfile flag choose between a MyProfile
 * event and a Guy event. Others always log one fixed kind.
 */
package com.rensavik.android.discover.guys.profile

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.badgeId
import com.rensavik.android.analytics.badgeName as badgeNameParameter
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.profileId
import com.rensavik.android.domain.discover.community.Badge
import java.util.Locale

object ProfileEventLogger {

    /**
     * Viewing your own profile logs the event without the id. Another member's profile logs it
     * with that member's id.
     */
    fun tapOnFollowing(isOwnProfile: Boolean, id: Long?) {
        if (isOwnProfile) {
            Analytics.log(EventIn.MyProfile.TapOnFollowing())
        } else {
            Analytics.log(EventIn.Guy.TapOnFollowing(being(profileId, id)))
        }
    }

    fun tapOnPosts(isOwnProfile: Boolean, id: Long?) {
        if (isOwnProfile) {
            Analytics.log(EventIn.MyProfile.TapOnPosts())
        } else {
            Analytics.log(EventIn.Guy.TapOnPosts(being(profileId, id)))
        }
    }

    /**
     * Only your own profile logs an event. For another member's profile nothing is sent, and id is
     * not used.
     */
    fun tapOnFollowers(isOwnProfile: Boolean, id: Long?) {
        if (isOwnProfile) {
            Analytics.log(EventIn.MyProfile.TapOnFollowers())
        }
    }

    /**
     * The badge name is lowercased with Locale.ROOT so the logged value does not change with the
     * device language.
     */
    fun guyTapOnBadge(id: Long?, badgeName: String) {
        Analytics.log(
            EventIn.Guy.TapOnBadge(
                being(profileId, id),
                being(badgeNameParameter, badgeName.lowercase(Locale.ROOT))
            )
        )
    }

    /**
     * badge.name must not be null, or !! throws. The lowercased name is logged under badgeId
     * rather than badgeNameParameter.
     */
    fun tapOnBadge(badge: Badge) {
        val id = being(badgeId, badge.name!!.lowercase(Locale.ROOT))
        Analytics.log(EventIn.MyProfile.TapOnBadge(id))
    }

    /**
     * Unlike tapOnFollowing, both branches include the id. The same holds for the feed and grid
     * tab methods.
     */
    fun tapOnAboutTab(isOwnProfile: Boolean, id: Long?) {
        if (isOwnProfile) {
            Analytics.log(EventIn.MyProfile.TapOnAboutTab(being(profileId, id)))
        } else {
            Analytics.log(EventIn.Guy.TapOnAboutTab(being(profileId, id)))
        }
    }

    fun tapOnFeedTab(isOwnProfile: Boolean, id: Long?) {
        if (isOwnProfile) {
            Analytics.log(EventIn.MyProfile.TapOnFeedTab(being(profileId, id)))
        } else {
            Analytics.log(EventIn.Guy.TapOnFeedTab(being(profileId, id)))
        }
    }

    fun tapOnGridTab(isOwnProfile: Boolean, id: Long?) {
        if (isOwnProfile) {
            Analytics.log(EventIn.MyProfile.TapOnGridTab(being(profileId, id)))
        } else {
            Analytics.log(EventIn.Guy.TapOnGridTab(being(profileId, id)))
        }
    }

    /**
     * Always logs a Guy event, with the screen fixed to "guy".
     */
    fun feedTapOnComments(id: Long?) {
        Analytics.log(EventIn.Guy.TapOnComments(being(profileId, id), being("screen", "guy")))
    }

    fun guyTapOnPhoto(id: Long?) {
        Analytics.log(EventIn.Guy.TapOnPhoto(being(profileId, id)))
    }

    /**
     * direction is logged as given, without being changed.
     */
    fun Guy_swipe(id: Long?, direction: String) {
        Analytics.log(EventIn.Guy.Swipe(being(profileId, id), being("direction", direction)))
    }

    fun Guy_tapOnHeart(id: Long?) {
        Analytics.log(EventIn.Guy.TapOnHeart(being(profileId, id)))
    }

    fun Guy_tapOnChat(id: Long?) {
        Analytics.log(EventIn.Guy.TapOnChat(being(profileId, id)))
    }

    /**
     * Callers that pass no type log "public".
     */
    fun myProfileTapOnAddPhoto(type: String = "public") {
        Analytics.log(EventIn.MyProfile.TapOnAddPhoto(being("type", type)))
    }

    fun myProfileTapOnShareAMoment(id: Long?) {
        Analytics.log(EventIn.MyProfile.TapOnShareAMoment(being(profileId, id)))
    }

    fun myProfileTapOnEdit(id: Long?) {
        Analytics.log(EventIn.MyProfile.TapOnEdit(being(profileId, id)))
    }

    fun myProfileTapOnEditPhotos() {
        Analytics.log(EventIn.MyProfile.TapOnEditPhotos())
    }

    fun myProfileTapOnClaimWallet() {
        Analytics.log(EventIn.MyProfile.TapOnClaimWallet())
    }

    fun myProfileTapOnSettings() {
        Analytics.log(EventIn.MyProfile.TapOnSettings())
    }

    /**
     * Logs a Profile event, not a MyProfile one.
     */
    fun myProfileTapOInsight() {
        Analytics.log(EventIn.Profile.TapOnInsights())
    }



}
