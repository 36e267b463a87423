/*
 * Describes a dialog button as a label, a color resource and an action. Every subclass except
 * Custom fixes the color, so callers pass only a label and an action. The overrides restate the
 * base properties so that they take part in data-class equality and copy. Custom lets the caller
 * choose any color resource.
 */
package com.rensavik.commons.ui

import androidx.annotation.ColorRes
import com.rensavik.commons.R

sealed class DialogOption(
    open val label: String,
    @param:ColorRes
    open val color: Int,
    open val action: () -> Unit
) {
    /** Primary action option */
    data class Positive(
        override val label: String,
        override val action: () -> Unit,
    ) : DialogOption(label, color = R.color.flat_orange_02, action = action)

    /** Negative option */
    data class Negative(
        override val label: String,
        override val action: () -> Unit,
    ) : DialogOption(label, color = R.color.text_04, action = action)

    /** Neutral or alternate action option (shown in the text color) */
    data class Default(
        override val label: String,
        override val action: () -> Unit,
    ) : DialogOption(label, color = R.color.text, action = action)

    /** Option with a custom color */
    data class Custom(
        override val label: String,
        @param:ColorRes override val color: Int,
        override val action: () -> Unit,
    ) : DialogOption(label, color, action)
}
