/*
 * Renders the Compose boost button for one moment. Its click action resolves the lazy view model
 * only when it fires. Reading the lazy for the vm argument still forces that resolution during
 * composition.
 */
package com.rensavik.android.features.boost_moment

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.models.net.response.Activities

/**
 * Compose content of the boost button; the view model is only resolved when composed or clicked.
 */
internal class BoostMomentComposeContent(
    val composeView: ComposeView,
    val activity: Activities.Activity,
    val viewModel: Lazy<BoostMomentButtonViewModel>,
    val binder: BoostMomentBinder,
) {
    @Composable
    operator fun invoke() {
        composeView.debug("boost> setContent.compose")
        BoostMomentButtonComposable(
            activity = activity,
            onClick = LazyBoostClickAction(viewModel, binder, activity),
            viewModel = viewModel.value,
        )
    }
}
