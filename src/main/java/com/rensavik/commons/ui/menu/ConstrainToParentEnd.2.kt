package com.rensavik.commons.ui.menu

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins to the parent end and centres vertically; with no start link, the width stays the element's
 * own.
 */
private object ConstrainToParentEnd : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with (scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
