package com.rensavik.android.features.video_chat

import androidx.constraintlayout.compose.ConstrainScope

/** Centers the thumbnail in the parent on both axes. */
internal object CallerDisplayFillParent : (ConstrainScope) -> Unit {
    /**
     * Linking all four edges to the parent centers the thumbnail vertically and horizontally.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
