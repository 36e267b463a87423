/*
 * Holds up to seven arguments and replays one of two calls chosen by classId. ClassId 0 restarts
 * DialogComposableKt.ConfirmationDialog with the seven values as its texts and callbacks. Any
 * other value hands them to a ComposableLambdaImpl entry point together with the changed flags,
 * composer and p2.
 */
package com.rensavik.commons.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Restart lambda for [DialogComposableKt.ConfirmationDialog] (classId 0) or a [ComposableLambdaImpl] call.
 */
class DialogComposableKtExternalSyntheticLambda6(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val changed: Int,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Each of first to seventh is cast to the type its target expects, so a value of another type
     * fails with ClassCastException; the default branch also needs p2 to be an Int.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val title = first as String?
                val message = second as String?
                val confirmText = third as String?
                val dismissText = fourth as String?
                val onConfirm = fifth as Function0<*>?
                val onDismiss = sixth as Function0<*>?
                val onDismissRequest = seventh as Function0<*>?
                val composer = p1 as Composer
                // Only this branch sets the force bit on the stored flags; the default branch
                // passes changed through as it is.
                DialogComposableKt.ConfirmationDialog(title, message, confirmText, dismissText, onConfirm, onDismiss,
                        onDismissRequest, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
                return Unit
            }
            else -> {
                val impl = first as ComposableLambdaImpl?
                val composer = p1 as Composer
                val intValue = p2 as Int
                return ComposableLambdaImpl.`$r8$lambda$2POztLjtBnLFRFB1xXQkntb7TxI`(impl, second, third, fourth, fifth,
                        sixth, seventh, changed, composer, intValue)
            }
        }
    }
}
