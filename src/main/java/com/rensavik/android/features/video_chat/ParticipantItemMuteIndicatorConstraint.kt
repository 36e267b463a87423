/*
 * Places a layout child on the parent's bottom edge, starting where the given muteIndicator
 * reference ends, so it follows that element horizontally.
 */
package com.rensavik.android.features.video_chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ParticipantItemMuteIndicatorConstraint(
    private val muteIndicator: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(muteIndicator.end)
        }
    }
}
