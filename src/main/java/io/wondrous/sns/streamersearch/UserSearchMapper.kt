/*
 * Helpers for search results: a profile has an active broadcast only when its latest broadcast's
 * isActive is true, null anywhere counting as inactive, and is fresh otherwise; a live config
 * becomes four render flags.
 */
package io.wondrous.sns.streamersearch

import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.model.UserRenderConfig

internal fun StreamerProfile.hasActiveBroadcast() =
    userBroadcastDetails?.mostRecentBroadcast?.isActive == true

internal fun StreamerProfile.isFresh() =
    !hasActiveBroadcast()

internal fun LiveConfig.mapToRenderConfig() =
    let {
        UserRenderConfig(
            it.isGenderDisplayEnabled,
            it.isLocationDisplayEnabled,
            it.isAgeDisplayEnabled,
            it.isHideIfNotEnoughDataEnabled
        )
    }
