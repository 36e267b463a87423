/*
 * Source-retained IntDef of the three action button states, FOLLOW, SAY_HI and SAY_HI_READY, used
 * as plain ints.
 */
package io.wondrous.sns.broadcast.unsupported

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    ActionButtonType.FOLLOW,
    ActionButtonType.SAY_HI,
    ActionButtonType.SAY_HI_READY
)
annotation class ActionButtonType {
    companion object {
        const val FOLLOW = 1
        const val SAY_HI = 2
        const val SAY_HI_READY = 3
    }
}
