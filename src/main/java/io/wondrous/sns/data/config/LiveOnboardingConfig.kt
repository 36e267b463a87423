/*
 * Holds immutable live-onboarding settings: the new-user dialog's behavior and legal links,
 * streamer first-gift messaging, viewer and battle gifting prompts, and a switch for video
 * actions.
 */
package io.wondrous.sns.data.config

import android.view.Gravity

/**
 * Only the legal-text gravity has a default, Gravity.BOTTOM; both legal URLs are nullable.
 */
data class LiveOnboardingConfig(
    val nueDialogEnabled: Boolean,
    val nueDialogIsDismissible: Boolean,
    val nueDialogCtaDelaySeconds: Long,
    val nueDialogLegalEnabled: Boolean,
    val nueDialogLegalPartnerPolicyUrl: String?,
    val nueDialogLegalLiveTosUrl: String?,
    val nueDialogLegalGravity: Int = Gravity.BOTTOM,
    val streamerFirstGiftMessageDecorationEnabled: Boolean,
    val streamerFirstGiftMessageDecorationDuration: Int,
    val streamerFirstGiftDialogEnabled: Boolean,
    val streamerFirstGiftDialogDelaySec: Int,
    val viewerGiftingEnabled: Boolean,
    val viewerGiftingTriggerInterval: Int,
    val viewerGiftingLiveDuration: Int,
    val viewerBattlesGiftingEnabled: Boolean,
    val viewerBattlesGiftingTooltipDelayInSeconds: Int,
    val viewerBattlesGiftingAnimationEnabled: Boolean,
    val disableVideoActions: Boolean
)
