/*
 * Draws a dialog option's label as button text inside a row, turning the option's color resource
 * into a Compose color first. Both branches draw exactly the same text. They differ only in the
 * trace key and label reported while a trace is running.
 */
package com.rensavik.commons.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.colorResource

/**
 * Text of a [DialogOption] button.
 * [classId] 0 is the ButtonRow button, any other value the ChoiceDialog button.
 */
class DialogOptionButtonText(
    val option: DialogOption,
    val classId: Int,
) : (RowScope, Composer, Int) -> Unit {

    /**
     * Called by Compose with the row scope. The scope is not used, because the text needs no
     * row-specific modifiers.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                // shouldExecute reads the changed flags to decide whether the body must run. When
                // it returns false, skipToGroupEnd keeps what this group drew last time, so the
                // text is not drawn again.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(387475139, changed, -1, "com.rensavik.commons.ui.ButtonRow.<anonymous>.<anonymous>.<anonymous> (DialogComposable.kt:195)")
                    }
                    // option.color is an Android color resource id. colorResource resolves it in
                    // the current composition before it is passed with the label to the shared
                    // button text.
                    DialogComponents.DialogButtonText(option.label, colorResource(option.color, composer, 0), composer, 384)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1109561019, changed, -1, "com.rensavik.commons.ui.ChoiceDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DialogComposable.kt:169)")
                    }
                    DialogComponents.DialogButtonText(option.label, colorResource(option.color, composer, 0), composer, 384)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
