/*
 * Combines two values in one of three ways, picked by classId. Id 0 publishes the magic menu
 * config and reports whether face effects can run on this device. Id 1 builds a reward record from
 * a points change. Every other id passes tooltip eligibility through, posting a postpone signal
 * when it is false. If the captured value or an argument does not match the branch's type, the
 * cast throws ClassCastException.
 */
package io.wondrous.sns.broadcast

import android.os.Build
import io.wondrous.sns.data.config.FaceUnityConfig
import io.wondrous.sns.data.config.FavoritesPushNotificationsConfig
import io.wondrous.sns.data.config.MagicMenuConfig
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.realtime.LevelsViewerPointsChangedMessage

/**
 * Shared implementation of several two-argument lambdas; [classId] selects which one runs
 * against the [captured] value.
 */
class BroadcastViewModelLambda279(
    val captured: Any,
    val classId: Int
) : Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        return if (classId == 0) {
            val model = this.captured as BroadcastViewModel
            val faceUnityConfig = p1 as FaceUnityConfig
            val magicMenuConfig = p2 as MagicMenuConfig
            // The config is posted before the result is computed, so observers get it even when
            // the result is false.
            model.magicMenuConfigLiveData.postValue(magicMenuConfig)
            // True only when both configs are enabled and the exact Build.MODEL string is absent
            // from the blacklist.
            faceUnityConfig.enabled && magicMenuConfig.enabled &&
                !faceUnityConfig.blacklistedDevices.contains(Build.MODEL)
        } else if (classId != 1) {
            val useCase = this.captured as BroadcastNotificationsUseCase
            p1 as FavoritesPushNotificationsConfig
            val isEligibleToShowTooltip = p2 as Boolean
            // Only a false value pushes true to the postpone subject. A true value emits nothing.
            if (!isEligibleToShowTooltip) {
                useCase.postponeTooltipSubject.onNext(true)
            }
            isEligibleToShowTooltip
        } else {
            val userId = this.captured as String
            val level = p1 as Level
            val reward = p2 as LevelsViewerPointsChangedMessage
            // The points granted are new minus previous, so 120 to 150 gives 30. The result goes
            // negative if the points drop.
            LevelsUserGrantedReward(
                userId,
                reward.newPoints - reward.previousPoints,
                level.mediumImageUrl,
                level.group.tintColor
            )
        }
    }
}
