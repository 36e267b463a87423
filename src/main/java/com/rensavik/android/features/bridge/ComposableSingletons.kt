/*
 * Holds one shared composable lambda, created once as a JVM static field, whose body ignores its
 * composer and integer arguments.
 */
package com.rensavik.android.features.bridge

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$DiscoverBridgeImplKt` {
    // Shared composable content with no emitted UI
    @JvmField
    val `lambda-1976796216`: ComposableLambda = composableLambdaInstance(-1976796216, false) { _: Composer, _: Int ->
    }
}
