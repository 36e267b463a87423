/*
 * Stores the arguments of one of three composable calls and replays that call when invoked,
 * choosing the target by classId. The first constructor takes any classId; the second always sets
 * classId 1 for the cursor-handle call. Each replay passes the stored changed flags with bit 1
 * set, so the restarted call runs instead of skipping.
 */
package com.rensavik.commons.ui

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.DensityForcedSizeKt

/**
 * Restart lambda shared by several composables; [classId] selects which one is recomposed.
 */
class DialogComposableKtExternalSyntheticLambda3 : Function2<Any?, Any?, Any?> {
    val classId: Int
    val packedValue: Long
    val first: Any?
    val second: Any?
    val changed: Int
    val defaults: Int

    /**
     * second is typed as a Function2 here, which fits classId 0 and the default branch; classId 1
     * needs a Modifier in second, so it comes through the other constructor.
     */
    constructor(packedValue: Long, first: Any?, second: Function2<*, *, *>?, changed: Int, defaults: Int, classId: Int) {
        this.classId = classId
        this.packedValue = packedValue
        this.first = first
        this.second = second
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * p1 must be the Composer; classId 0 ignores p2, while the other branches need it to be an Int
     * and pass it on.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val onDismiss = first as Function0<*>?
                val content = second as Function2<*, *, *>?
                val composer = p1 as Composer
                // or 1 sets the force bit before updateChangedFlags adjusts the stored flags for
                // the restart.
                val updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed or 1)
                DialogComposableKt.HornetDialog_KTwxG1Y(packedValue, onDismiss, content, composer, updateChangedFlags,
                        defaults)
                return Unit
            }
            1 -> {
                val provider = first as OffsetProvider?
                val modifier = second as Modifier?
                val composer = p1 as Composer
                val intValue = p2 as Int
                return AndroidCursorHandle_androidKt.`$r8$lambda$kPnVATs2EC4_AtfxAqlj7Xb1xpE`(provider, modifier,
                        packedValue, changed, defaults, composer, intValue)
            }
            else -> {
                val modifier = first as Modifier?
                val content = second as Function2<*, *, *>?
                val composer = p1 as Composer
                val intValue = p2 as Int
                return DensityForcedSizeKt.`$r8$lambda$YDy3ZOYhbGaLxAy3LcudDaAxoJg`(packedValue, modifier, content,
                        changed, defaults, composer, intValue)
            }
        }
    }

    constructor(provider: OffsetProvider?, modifier: Modifier?, packedValue: Long, changed: Int, defaults: Int) {
        this.classId = 1
        this.first = provider
        this.second = modifier
        this.packedValue = packedValue
        this.changed = changed
        this.defaults = defaults
    }
}
