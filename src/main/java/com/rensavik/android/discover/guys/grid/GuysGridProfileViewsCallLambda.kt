/*
 * Keeps the modifier and the two counts of one ProfileViews call and replays it with the Composer
 * from the first parameter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.discover.guys.grid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// restarts ProfileViews on recomposition
internal class GuysGridProfileViewsCallLambda(
    private val modifier: Modifier,
    private val current: Int,
    private val total: Int,
    private val changed: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        // The low bit is forced on, so this restart is not skipped.
        ProfileViews(
            modifier,
            current,
            total,
            p1 as Composer,
            updateChangedFlags(changed or 0x1),
        )
    }
}
