/*
 * String constants naming which entry point opened the challenges screen, held in an annotation's
 * companion so callers share fixed keys.
 */
package io.wondrous.sns.data.challenges

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Source retention keeps the annotation out of compiled classes, while the const strings still
 * inline wherever used.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ChallengesScreenSource {
    companion object {
        const val SOURCE_BATTLES = "sourceBattles"
        const val SOURCE_BINGO = "sourceBingo"
        const val SOURCE_PROGRESS_CHANGED_ALERT = "sourceProgressChangedAlert"

        const val SOURCE_OVERFLOW_MENU = "sourceOverflowMenu"
        const val SOURCE_TOOLS_MENU = "sourceToolsMenu"
        const val SOURCE_GIFTS_MENU = "sourceGiftsMenu"
        const val SOURCE_LIVE_PLACEMENT = "sourceLivePlacement"
    }
}
