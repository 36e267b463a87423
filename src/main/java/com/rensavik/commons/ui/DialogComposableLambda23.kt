/*
 * Calls DialogComposable again with every argument captured at the first call, so Compose can
 * rerun that call on its own. changedFlags is or-ed with 1 and passed through updateChangedFlags,
 * while defaultFlags is passed back unchanged. The changed value given to invoke is not used.
 */
package com.rensavik.commons.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Recomposes [DialogComposable] with the arguments it was first called with. */
class DialogComposableRecompose(
    val title: String,
    val dismissOnBackPress: Boolean,
    val dismissOnClickOutside: Boolean,
    val message: String,
    val content: Function2<Composer, Int, Unit>,
    val positiveActionPair: Pair<String, Function2<Composer, Int, Unit>>,
    val negativeActionPair: Pair<String, Function2<Composer, Int, Unit>>,
    val onDismissRequest: Function0<Unit>,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        DialogComposable(title, dismissOnBackPress, dismissOnClickOutside, message, content, positiveActionPair,
            negativeActionPair, onDismissRequest, composer, updatedFlags, defaultFlags)
    }
}
