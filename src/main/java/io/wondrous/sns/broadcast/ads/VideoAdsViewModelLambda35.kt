/*
 * Pairs the captured reward provider with mode parameters built from a live video ads config,
 * copying the leave-allowed flag, the mute flag and the max duration as they are.
 */
package io.wondrous.sns.broadcast.ads

import io.wondrous.sns.data.config.LiveVideoAdsConfig
import io.wondrous.sns.data.model.videoads.VideoAdModeParams
import kotlin.Pair
import kotlin.jvm.functions.Function1
import sns.rewards.RewardProvider

class VideoAdsViewModelLambda35(val rewardProvider: RewardProvider, val classId: Int) :
    Function1<Any?, Any> {
  override fun invoke(p0: Any?): Any {
    val videoAdConfig = p0 as LiveVideoAdsConfig
    return when (classId) {
      // Both variants copy shouldMuteStreamAudio as it is.
      0 -> {
        rewardProvider to
            VideoAdModeParams(
                videoAdConfig.isLeavingTheStreamAllowed,
                videoAdConfig.shouldMuteStreamAudio,
                videoAdConfig.maxAdDuration)
      }
      else -> {
        rewardProvider to
            VideoAdModeParams(
                videoAdConfig.isLeavingTheStreamAllowed,
                videoAdConfig.shouldMuteStreamAudio,
                videoAdConfig.maxAdDuration)
      }
    }
  }
}
