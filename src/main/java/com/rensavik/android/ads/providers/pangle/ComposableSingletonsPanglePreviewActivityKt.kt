/*
 * Keeps one shared composable lambda with an empty body, so composing it draws nothing.
 */
package com.rensavik.android.ads.providers.pangle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsPanglePreviewActivityKt {
    @JvmField
    val lambda_832133922: ComposableLambda = composableLambdaInstance(-832133922, false) { _: Composer, _: Int ->
    }
}
