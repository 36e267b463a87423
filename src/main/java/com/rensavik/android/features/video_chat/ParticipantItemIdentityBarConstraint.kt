/*
 * Pins a layout child to the parent's bottom edge and offsets its start from the parent's start by
 * identityBarPadding, leaving top and end unconstrained.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class ParticipantItemIdentityBarConstraint(
    private val identityBarPadding: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, margin = identityBarPadding)
        }
    }
}
