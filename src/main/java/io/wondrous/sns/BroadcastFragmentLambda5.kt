/*
 * Holds a set of small mappings in one function object, and the value of classId picks which one
 * runs for each input. Each branch casts the input to the type it expects, so an input of the
 * wrong type throws ClassCastException. Most branches read a field, test a condition or wrap a map
 * in a Parse model. Branches 12, 13 and 18 only cause a side effect and return Unit.
 * BroadcastFragmentLambda6 calls invoke from its apply and test methods, which lets these mappings
 * run as Rx functions and predicates.
 */
package io.wondrous.sns

import androidx.paging.DataSource
import io.reactivex.Observable
import io.wondrous.sns.api.parse.model.ParseBroadcastPermissions
import io.wondrous.sns.api.parse.model.ParseMiniProfile
import io.wondrous.sns.api.parse.model.ParseSnsFollow
import io.wondrous.sns.api.parse.model.ParseSnsFollowCounts
import io.wondrous.sns.api.parse.model.ParseSnsLiveAdminConfigs
import io.wondrous.sns.api.parse.model.ParseVipBadgeSettings
import io.wondrous.sns.api.parse.response.ParseFollowerBlastResponse
import io.wondrous.sns.api.parse.response.ParseWarningsResponse
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.isGuestMode
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.SnsLeaderboardPaginatedCollection
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.announcement.ContestAnnouncement
import io.wondrous.sns.paging.RetryableSource
import java.util.concurrent.TimeUnit
import tmg.broadcast.model.ClientRole

/** Shared function object; [classId] selects which of the mappings below is applied. */
class BroadcastFragmentLambda5(val classId: Int) : (Any?) -> Any? {

    /**
     * The use-case argument is ignored; the only effect is fixing classId to 11, the branch that
     * turns a NetworkState into a content state.
     */
    constructor(rpcuc: RxPagedContentUseCase<*>) : this(11)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (classId) {
            0 -> {
                // The !! throws when the video has no user details; otherwise the fetched details
                // are mapped through BroadcastFragmentLambda6 id 7, which calls
                // BroadcastFragmentLambda13 built with this video and 1.
                val video = o as SnsVideo
                video.userDetails!!.fetchIfNeeded()
                    .map(BroadcastFragmentLambda6(BroadcastFragmentLambda13(video, 1), 7))
            }
            1 -> (o as SnsUserDetails).profilePicLarge
            2 -> {
                val mode = o as BroadcastMode
                // && binds tighter than ||, so any MultiGuest gives true, while a SingleGuest
                // needs isLargeGuestDisplay.
                mode is BroadcastMode.SingleGuest && mode.isLargeGuestDisplay || mode is BroadcastMode.MultiGuest
            }
            // Branches 3 and 4 always give opposite results for the same mode.
            3 -> !(o as BroadcastMode).isGuestMode()
            4 -> (o as BroadcastMode).isGuestMode()
            5 -> (o as ClientRole) == ClientRole.Viewer
            // Branches 6 and 8 discard the input and return Unit.
            6 -> Unit
            7 -> (o as BattlesConfig).battleStartSound != null
            8 -> Unit
            9 -> (o as LiveBroadcastActivityModel.BroadcastLikeRequest).broadcastId
            10 -> (o as List<*>).isNotEmpty()
            11 -> RxPagedContentUseCase.getContentState(o as NetworkState, null)
            12 -> {
                (o as DataSource<*, *>).invalidate()
                Unit
            }
            13 -> {
                (o as RetryableSource).retry()
                Unit
            }
            // Branch 14 yields a duration that branch 15 can turn into a timer; for example, 1500
            // gives an Observable that emits once after 1500 ms.
            14 -> (o as LiveConfig).backgroundPausedConfig.pauseDuration
            15 -> Observable.timer(o as Long, TimeUnit.MILLISECONDS)
            16 -> (o as ContestAnnouncement).webPageUrl
            17 -> (o as SnsLeaderboardPaginatedCollection<*>).items.isNotEmpty()
            18 -> {
                (o as ParseSnsFollow).pinInBackground()
                Unit
            }
            19 -> ParseSnsFollowCounts(o as MutableMap<String, Any?>)
            20 -> {
                val data = o as MutableMap<String, Any?>
                // mExpirationInSeconds starts at 0. canSend is parsed from its string form, so
                // true or "TRUE" gives true and any other value gives false, and a missing key
                // leaves the flag as constructed.
                ParseFollowerBlastResponse(0).apply {
                    mExpirationInSeconds = 0
                    data["canSend"]?.let {
                        mCanSendFollowBlast = java.lang.Boolean.parseBoolean(it.toString())
                    }
                    (data["expires"] as? Int)?.let { mExpirationInSeconds = it }
                }
            }
            21 -> ParseSnsLiveAdminConfigs(o as MutableMap<String, Any?>)
            22 -> ParseVipBadgeSettings(o as MutableMap<String, Any?>)
            23 -> ParseSnsLiveAdminConfigs(o as MutableMap<String, Any?>)
            // Any Number is converted to Long, and fractions are truncated, so 3.9 becomes 3.
            24 -> (o as Number).toLong()
            25 -> ParseVipBadgeSettings(o as MutableMap<String, Any?>)
            26 -> ParseMiniProfile(o as MutableMap<String, Any?>)
            27 -> ParseMiniProfile(o as MutableMap<String, Any?>)
            // Only the warnings list is returned, not the response object.
            28 -> ParseWarningsResponse(o as MutableMap<String, Any?>).warnings
            else -> ParseBroadcastPermissions(o as MutableMap<String, Any?>)
        }
    }
}
