/*
 * Next-guest settings as read-only properties: switches for the feature, its tooltips,
 * decorations, guest menu entry and join button. It also holds the streamer button names, the host
 * settings, the join tooltip and face-obscure sub-configs, and a loading timeout.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.data.model.nextguest.NextGuestHostSettings

interface NextGuestConfig {
    val enabled: Boolean

    val newUserExperienceEnabled: Boolean

    val streamerButtons: List<String>

    val hostSettings: NextGuestHostSettings

    val joinTooltip: JoinTooltipConfig

    val streamerIconTooltipEnabled: Boolean

    val viewerQueueCountEnabled: Boolean

    val animatedCountdownTimerEnabled: Boolean

    val loadingTimeout: Int

    val faceObscureConfig: NextGuestFaceObscureConfig

    val feedDecorationEnabled: Boolean

    val marqueeDecorationEnabled: Boolean

    val showInGuestMenu: Boolean

    val joinButtonEnabled: Boolean
}
