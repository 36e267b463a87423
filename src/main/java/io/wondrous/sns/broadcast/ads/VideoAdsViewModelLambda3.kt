/*
 * Dispatches one-argument functions bound to a single VideoAdsViewModel by classId. The cases
 * report interrupted ads, map the ad config into reward-provider mode pairs, combine eligibility,
 * ad state and timeout into one stream, reset a shown ad, and record each new ad state.
 * lastAdState is shared: case 5 writes it and case 0 reads it.
 */
package io.wondrous.sns.broadcast.ads

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap
import io.wondrous.sns.botw.BotwViewModelLambda3
import io.wondrous.sns.chat.ChatViewModelKtLambda42
import io.wondrous.sns.rewards.AdState
import io.wondrous.sns.rewards.RewardListener
import kotlin.Triple
import kotlin.jvm.functions.Function1
import sns.rewards.RewardProvider

class VideoAdsViewModelLambda3(val viewModel: VideoAdsViewModel, val classId: Int) :
    Function1<Any?, Any> {
  override fun invoke(p0: Any?): Any =
      when (classId) {
        0 -> {
          // Only an ad still shown counts as interrupted.
          if (viewModel.lastAdState.get() is AdState.AdShown) {
            viewModel.videoAdsTracker.onVideoAdInterrupted()
          }
          Unit
        }
        1 -> {
          val rewardProvider = p0 as RewardProvider
          val videoAdsConfig = viewModel.videoAdsConfig
          val toModeParams = VideoAdsViewModelLambda35(rewardProvider, 1)
          // Cases 1 and 2 differ only in the mode variant, 1 versus 0; both copy the mute flag.
          ObservableMap(videoAdsConfig, VideoAdsViewModelLambda4(toModeParams, 2))
        }
        2 -> {
          val rewardProvider = p0 as RewardProvider
          val videoAdsConfig = viewModel.videoAdsConfig
          val toModeParams = VideoAdsViewModelLambda35(rewardProvider, 0)
          ObservableMap(videoAdsConfig, VideoAdsViewModelLambda4(toModeParams, 1))
        }
        3 -> {
          val isEligibleForAdRoll = viewModel.isEligibleForAdRoll
          val adState = viewModel.adState
          val adTimeOut = viewModel.hideAdByTimeout
          val combiner = ChatViewModelKtLambda42(8)
          Observable.combineLatest(
              isEligibleForAdRoll, adState, adTimeOut, BotwViewModelLambda3(combiner, 28))
        }
        4 -> {
          val triple = p0 as Triple<*, *, *>
          val isVideoAdsAllowed = triple.first as Boolean
          val adState = triple.second as AdState
          val hideOnTimeOut = triple.third as Boolean

          if (adState is AdState.AdShown) {
            // A shown ad is reset to Default for the same provider when ads are no longer allowed
            // or the timeout fired; other states are left as they are.
            if (!isVideoAdsAllowed || hideOnTimeOut) {
              viewModel.adStateSubject.onNext(AdState.Default(adState.provider))
            } else Unit
          } else Unit
        }
        5 -> {
          val it = p0 as AdState
          viewModel.lastAdState.set(it)

          // The completion time is stamped for a finished ad and for one reported unavailable
          // because it was clicked.
          if (it is AdState.AdCompleted ||
              (it is AdState.AdUnavailable &&
                  it.reason == RewardListener.AdUnavailabilityReason.AD_CLICKED)) {
            viewModel.adCompletedTimePref
                .set(viewModel.adCompletedTimePref.clock.currentTime())
          }
          Unit
        }
        else -> {
          // Any classId above 5 returns the enabled flag.
          viewModel.isVideoAdsEnabled
        }
      }
}
