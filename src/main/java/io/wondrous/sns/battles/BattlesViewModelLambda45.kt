/*
 * Implements one two-argument function whose behaviour is picked by classId. Each branch casts
 * both untyped arguments to the types it expects, then combines them into a pair, a derived flag
 * or count, a copied value or a new state object. Callers must pass arguments in the order and
 * with the types the chosen branch casts to, or a ClassCastException is thrown. The branches keep
 * no state, so one instance gives the same result for the same inputs.
 */
package io.wondrous.sns.battles

import io.wondrous.sns.battles.challenges.BattlesOutgoingChallengeState
import io.wondrous.sns.broadcast.diamond.milestone.VideoLocationOnScreen
import io.wondrous.sns.broadcast.end.viewer.data.FollowButtonStateData
import io.wondrous.sns.broadcast.end.viewer.data.ShowProfileData
import io.wondrous.sns.challenges.main.data.ContentState
import io.wondrous.sns.challenges.main.data.DisplayMode
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingBroadcastMode
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingStep
import io.wondrous.sns.data.challenges.UserChallenge
import io.wondrous.sns.data.challenges.progress.ChallengeStatus
import io.wondrous.sns.data.config.ExtendedReportStreamConfig
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.battles.BattlesBroadcastMessage
import io.wondrous.sns.data.model.broadcast.report.ReportDetails
import io.wondrous.sns.data.model.broadcast.report.ReportStreamReason
import io.wondrous.sns.data.model.media.MediaUploadData
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.rewards.AdState
import sns.option.Option

// Two-argument combiners shared by several view models; classId selects which one runs.
class BattlesViewModelLambda45(val classId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Any classId outside 0 to 28 falls through to the final else branch instead of failing.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? = when (classId) {
        0 -> {
            p0 as Option<*>
            // The Option argument is only type-checked, and the new state carries over just
            // isPendingBattleInstantMatch from the previous one.
            BattlesOutgoingChallengeState(isPendingBattleInstantMatch = (p1 as BattlesOutgoingChallengeState).isPendingBattleInstantMatch)
        }
        1 -> (p0 as Throwable) to (p1 as Option<*>)
        2 -> (p0 as BattlesBroadcastMessage) to (p1 as Boolean)
        // An index outside the list throws, while a null element passes the cast to Int? and is
        // returned as null.
        3 -> (p0 as List<*>).get(index = p1 as Int) as Int?
        4 -> {
            val isStarted = p0 as Boolean
            val time = p1 as Long
            // Once started the value is forced to zero, so isStarted true with time 5000 gives 0,
            // and false gives 5000.
            if (isStarted) 0L else time
        }
        5 -> {
            p0 as Unit
            p1 as Boolean
        }
        6 -> (p0 as Boolean) to (p1 as AdState)
        // The plus operator builds a new list with the location appended, leaving the input list
        // as it was.
        7 -> (p0 as List<VideoLocationOnScreen>) + (p1 as VideoLocationOnScreen)
        8 -> {
            val follow = p0 as Boolean
            p1 as Unit
            // The Unit argument acts only as a trigger, and each trigger returns the opposite of
            // the current follow flag.
            follow.not()
        }
        9 -> (p0 as Boolean) to (p1 as SnsVideo)
        10 -> {
            p0 as Unit
            (p1 as SnsUserDetails).tmgUserId
        }
        // Throws NullPointerException when the video has no user details.
        11 -> (p0 as FollowButtonStateData).isFollowing to (p1 as SnsVideo).userDetails!!.firstName
        12 -> {
            val details = p0 as SnsUserDetails
            ShowProfileData(p1 as Boolean, details)
        }
        13 -> {
            (p0 as SnsUserDetails).let { old ->
                val new = p1 as SnsUserDetails
                // Only name and square picture are compared, so users differing in other fields
                // still count as equal.
                old.fullName == new.fullName && old.profilePicSquare == new.profilePicSquare
            }
        }
        14 -> {
            p0 as Unit
            (p1 as Result<*>).data as MediaUploadData?
        }
        15 -> {
            val url = p0 as String
            (p1 as ReportDetails).copy(url = url)
        }
        16 -> (p0 as Option<*>).get() to (p1 as ExtendedReportStreamConfig).limitations
        17 -> (p0 as Option<*>) to (p1 as ExtendedReportStreamConfig).limitations
        18 -> {
            p0 as ReportDetails
            p1 as Option<*>
        }
        19 -> (p0 as ReportStreamReason) to (p1 as ExtendedReportStreamConfig)
        20 -> (p0 as ReportDetails) to (p1 as Option<*>)
        21 -> (p0 as ReportStreamReason) to (p1 as ExtendedReportStreamConfig)
        22 -> (p0 as List<*>).let { challenges ->
            val mode = p1 as DisplayMode
            // A non-empty list always gives CONTENT, and an empty one gives EMPTY_SPECIFIC for
            // OTHER_USER or EMPTY_DATA otherwise.
            if (challenges.isNotEmpty()) {
                ContentState.CONTENT
            } else when (mode) {
                DisplayMode.OTHER_USER -> ContentState.EMPTY_SPECIFIC
                else -> ContentState.EMPTY_DATA
            }
        }
        23 -> {
            val previous = p0 as Int
            p1 as Unit
            // Adds one per Unit received, so a previous value of 2 becomes 3.
            previous.inc()
        }
        24 -> {
            val index = p0 as Int
            (p1 as List<*>) to index
        }
        25 -> (p0 as List<*>).let { list ->
            val mode = p1 as DisplayMode
            if (list.isEmpty()) {
                false
            } else if (mode == DisplayMode.OTHER_USER || (list.first() as UserChallenge).status != ChallengeStatus.COMPLETED) {
                true
            } else {
                false
            }
        }
        26 -> {
            p0 as Unit
            p1 as Boolean
        }
        27 -> {
            val mode = p0 as ChallengesOnboardingBroadcastMode
            // When the flag is false, NEXT_DATE falls back to DEFAULT and every other mode is
            // kept.
            if (!(p1 as Boolean)) {
                if (mode == ChallengesOnboardingBroadcastMode.NEXT_DATE) {
                    ChallengesOnboardingBroadcastMode.DEFAULT
                } else {
                    mode
                }
            } else mode
        }
        28 -> {
            p0 as ChallengesOnboardingBroadcastMode
            p1 as ChallengesOnboardingStep
        }
        else -> {
            val visible = p0 as Boolean
            val isOverlayVisible = p1 as Boolean
            // True only when the view is visible and the overlay is hidden.
            visible && !isOverlayVisible
        }
    }
}
