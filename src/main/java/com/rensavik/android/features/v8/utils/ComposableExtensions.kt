/*
 * Extensions that set a ComposeView's composition strategy and then its content, so each caller
 * picks when the composition is disposed: on detach from the window, when the view tree's
 * lifecycle is destroyed, or when a given lifecycle owner is destroyed.
 */
package com.rensavik.android.features.v8.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner

fun ComposeView.compose(content: @Composable () -> Unit) {
    this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    setContent(content)
}

/**
 * Behaves the same as the compose overload that takes only content.
 */
fun ComposeView.composeForRecyclerView(content: @Composable () -> Unit) {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    setContent(content)
}

/**
 * The parameter's type is the DisposeOnViewTreeLifecycleDestroyed object itself, so only that
 * strategy can be passed.
 */
fun ComposeView.compose(strategy: ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed, content: @Composable () -> Unit) {
    this.setViewCompositionStrategy(strategy)
    setContent(content)
}

/**
 * Disposal follows the passed owner's lifecycle rather than the view's attachment to a window.
 */
fun ComposeView.compose(lifecycleOwner: LifecycleOwner, content: @Composable () -> Unit) {
    this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycleOwner))
    setContent(content)
}
