/*
 * Each function builds one EventIn event from named parameter pairs made with being, then hands it
 * to Analytics.log. Award target enums become the contentType strings through one shared mapping.
 */
package com.rensavik.android.analytics

import com.rensavik.android.features.awards.AwardsInteractor.AwardTarget

// Essential eventName + eventParams to send to analytics
object AwardsEventLogger {


    /**
     * The parameter shadows the package-level awardTypeId, so the key is fully qualified; the
     * nullable id is passed through as is.
     */
    fun feedTapOnGiveAward(awardTypeId: String?) = Analytics.log(EventIn.Feed.TapOnGiveAward(
            com.rensavik.android.analytics.awardTypeId being awardTypeId
    ))

    fun feedTapOnGiveAwardList() = Analytics.log(EventIn.Feed.TapOnAwardList())

    fun awardTapOnHoney() = Analytics.log(EventIn.Awards.TapOnHoney())
    fun awardTapOnAward(awardTypeId: String?) = Analytics.log(EventIn.Awards.TapOnAward(
            com.rensavik.android.analytics.awardTypeId being awardTypeId
    ))

    /**
     * contentType is derived from the target, so a VIDEO target sends "user_video".
     */
    fun awardTapOnGiveAward(awardTypeId: String?, awardTarget: AwardTarget) = Analytics.log(EventIn.Awards.TapOnGiveAward(
            com.rensavik.android.analytics.awardTypeId being awardTypeId,
            contentType being awardTarget.getContentTypeForAward()
    ))

    fun awardNoBalance(awardTypeId: String?, awardTarget: AwardTarget) = Analytics.log(EventIn.Awards.NoBalance(
            com.rensavik.android.analytics.awardTypeId being awardTypeId,
            contentType being awardTarget.getContentTypeForAward()
    ))

    fun awardSent(awardTypeId: String?, awardTarget: AwardTarget) = Analytics.log(EventIn.Awards.AwardSent(
            com.rensavik.android.analytics.awardTypeId being awardTypeId,
            contentType being awardTarget.getContentTypeForAward()
    ))

    fun awardsListTapOnHoney() = Analytics.log(EventIn.AwardList.TapOnHoney())

    fun awardsListTapOnGive() = Analytics.log(EventIn.AwardList.TapOnGive())

    /**
     * The Long video id is sent under video_Id next to the mapped contentType.
     */
    fun awardsListTapOnLike(videoId: Long, awardTarget: AwardTarget) = Analytics.log(EventIn.AwardList.TapOnLike(
            video_Id being videoId,
            contentType being awardTarget.getContentTypeForAward()
    ))

    fun awardsListTapOnChat(videoId: Long, awardTarget: AwardTarget) = Analytics.log(EventIn.AwardList.TapOnChat(
            video_Id being videoId,
            contentType being awardTarget.getContentTypeForAward()
    ))

    fun awardsListTapOnGuy(videoId: Long, awardTarget: AwardTarget) = Analytics.log(EventIn.AwardList.TapOnGuy(
            video_Id being videoId,
            contentType being awardTarget.getContentTypeForAward()
    ))

    /**
     * The when has no else branch, so adding an AwardTarget constant stops compilation until it is
     * mapped here.
     */
    private fun AwardTarget.getContentTypeForAward() = when(this) {
        AwardTarget.VIDEO -> "user_video"
        AwardTarget.ACTIVITY -> "moment"
    }
}
