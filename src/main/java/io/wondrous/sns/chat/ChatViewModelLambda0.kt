/*
 * Holds many unrelated one-argument mappings in one function object, with the classId given at
 * construction choosing which one every call runs. Each branch casts its untyped input to the type
 * it expects and returns a projection of it: a config section or flag, an Option, a display mode,
 * a count or an observable. If the input is not of the expected type, the cast throws
 * ClassCastException. Any classId outside 0 to 28 falls to the last branch, which reads a chat
 * participant's fullName.
 */
package io.wondrous.sns.chat

import io.wondrous.sns.challenges.main.data.DisplayMode
import io.wondrous.sns.challenges.usecase.data.ClaimPrizeInfo
import io.wondrous.sns.data.challenges.UserChallenge
import io.wondrous.sns.data.challenges.progress.ChallengeStatus
import io.wondrous.sns.data.config.ChallengesConfig
import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.NewChallengesTooltipConfig
import io.wondrous.sns.data.config.NewViewerNotificationsConfig
import io.wondrous.sns.data.config.RsvpBadgeConfig
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.util.SnsUtils
import sns.option.Option
import sns.option.toOption

class ChatViewModelLambda0(val classId: Int) : Function1<Any, Any?> {
   override operator fun invoke(value: Any): Any? {
      return when (this.classId) {
         0 -> (value as LiveConfig).streamerSubscriptionConfig
         1 -> (value as ChallengesConfig).progressAlertDismissEnabled
         2 -> {
            val option = value as Option<*>
            // The && short-circuits, so get() runs only on a defined Option and an empty Option
            // gives false instead of failing.
            option.isDefined() && (option.get() as ClaimPrizeInfo).isIntendedForOnboarding
         }
         3 -> (value as ClaimPrizeInfo).isIntendedForOnboarding
         // An identity mapping that only checks the type: a non-Boolean input throws here, and
         // branch 12 does the same.
         4 -> value as Boolean
         5 -> (value as Option<*>).isDefined()
         6 -> (value as Option<*>).isEmpty()
         7 -> (value as ChallengesConfig).newChallengesDecorationConfig
         8 -> {
            // Counts completed challenges, leaving out the onboarding challenge
            @Suppress("UNCHECKED_CAST")
            val challenges = value as List<UserChallenge>
            val onboardingChallenge = challenges.firstOrNull { it.challenge.isIntendedForOnboarding }
            // List minus an element removes only its first equal occurrence, so just one
            // onboarding challenge is dropped. Example: [onboarding COMPLETED, A COMPLETED, B not
            // completed] leaves [A, B], and the count is 1.
            val remaining = if (onboardingChallenge != null) challenges - onboardingChallenge else challenges
            remaining.filter { it.status == ChallengeStatus.COMPLETED }.size
         }
         9 -> (value as ChallengesConfig).newChallengesDecorationConfig.streamerConfig.tooltipConfig.enabled
         10 -> (value as ChallengesConfig).newChallengesDecorationConfig.viewerConfig.tooltipConfig
         11 -> (value as NewChallengesTooltipConfig).enabled
         12 -> value as Boolean
         13 -> (value as Profile).firstName.toOption()
         // True maps to OTHER_USER and false to CURRENT_USER; branch 15 turns the mode back into
         // that Boolean.
         14 -> if (value as Boolean) DisplayMode.OTHER_USER else DisplayMode.CURRENT_USER
         15 -> (value as DisplayMode) == DisplayMode.OTHER_USER
         16 -> (value as NewViewerNotificationsConfig).chatJoinMessage.enabled
         17 -> (value as LiveConfig).streamDescriptionConfig
         18 -> (value as LiveConfig).joinNotificationsConfig
         19 -> SnsUtils.getTmgUserNetworkId(value as SnsVideo).toOption()
         20 -> (value as LiveConfig).newViewerNotificationsConfig
         21 -> (value as LiveConfig).rsvpBadgeConfig
         22 -> (value as RsvpBadgeConfig).enabled
         23 -> (value as RsvpBadgeConfig).chatImageUrl.toOption()
         // Ignores its input and always returns an empty Option.
         24 -> Option.None
         25 -> (value as ConsumablesConfig).spBoostActivatedMessageEnabled
         26 -> (value as LiveConfig).shoutoutsConfig
         27 -> (value as NewViewerNotificationsConfig).chatJoinMessage.maxPerMinute
         // Yields a stream built from the participant fetch rather than a plain value.
         28 -> (value as SnsChatMessage).participant.fetchIfNeeded().toObservable()
         else -> (value as SnsChatParticipant).fullName
      }
   }
}
