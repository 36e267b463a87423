/*
 * Sets the Measurer as the semantics node's design info provider, so design tooling can query the
 * row's constraints.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

fun SemanticsPropertyReceiver.MenuItemConstraintDesignInfo(
    measurer: Measurer
) {
    designInfoProvider = measurer
}
