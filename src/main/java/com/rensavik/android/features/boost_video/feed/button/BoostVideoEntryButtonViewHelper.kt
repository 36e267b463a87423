/*
 * Passes a lambda that renders BoostVideoEntryButtonComposable for the given view model to the
 * compose extension on the supplied ComposeView.
 */
package com.rensavik.android.features.boost_video.feed.button

import androidx.compose.ui.platform.ComposeView

import com.rensavik.android.features.v8.utils.compose

@Deprecated("")
object BoostVideoEntryButtonViewHelper {

    fun configure(
        viewModel: BoostVideoEntryButtonViewModel,
        composeView: ComposeView,
    ) {
        composeView.compose {
            BoostVideoEntryButtonComposable(model = viewModel)
        }
    }
}
