package io.wondrous.sns.challenges.usecase

import io.wondrous.sns.challenges.main.data.DisplayMode

/**
 * Whose challenges are shown: a viewer looks at a streamer's (with the streamer's info), a
 * streamer at their own.
 */
enum class ChallengeDisplayMode(val displayStreamerInfo: Boolean, val displayMode: DisplayMode) {
    VIEWER(true, DisplayMode.OTHER_USER),
    STREAMER(false, DisplayMode.CURRENT_USER)
}
