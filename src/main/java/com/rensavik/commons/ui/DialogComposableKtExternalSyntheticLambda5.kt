/*
 * Replays a composable after its restart scope is invalidated: classId 0 calls
 * DialogComposableKt.ButtonRow and every other value calls
 * HornetXWidgetsKt.HornetXThumbnailOverlap, both with the stored modifier, items and changed
 * flags.
 */
package com.rensavik.commons.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier

import com.rensavik.commons.ui.hornetx.HornetXWidgetsKt

/**
 * Restart lambda for [DialogComposableKt.ButtonRow] (classId 0) or HornetXThumbnailOverlap.
 */
class DialogComposableKtExternalSyntheticLambda5(
    val modifier: Modifier?,
    val items: List<*>?,
    val changed: Int,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * p2 is not read; bit 1 is added to the stored flags in both branches, so the replayed call
     * runs instead of skipping.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val id = classId
        val composer = p1 as Composer
        when (id) {
            0 -> {
                val updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed or 1)
                DialogComposableKt.ButtonRow(modifier, items, composer, updateChangedFlags)
                return Unit
            }
            else -> {
                val updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed or 1)
                HornetXWidgetsKt.HornetXThumbnailOverlap(modifier, items, composer, updateChangedFlags)
                return Unit
            }
        }
    }
}
