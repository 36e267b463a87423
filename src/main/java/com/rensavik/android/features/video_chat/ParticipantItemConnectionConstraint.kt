package com.rensavik.android.features.video_chat

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class ParticipantItemConnectionConstraint(
    private val identityBarPadding: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Top sits identityBarPadding below the parent's top; end links to the parent's end
            // with the same margin.
            top.linkTo(parent.top, margin = identityBarPadding)
            end.linkTo(parent.end, margin = identityBarPadding)
        }
    }
}
