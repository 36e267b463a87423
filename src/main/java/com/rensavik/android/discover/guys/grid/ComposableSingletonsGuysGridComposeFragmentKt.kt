/*
 * Holds one ComposableLambda, created once under key 659422561 with tracking off, whose body is
 * ComposeUtilsKtExternalSyntheticLambda0(5).
 */
package com.rensavik.android.discover.guys.grid

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.rensavik.commons.utils.ComposeUtilsKtExternalSyntheticLambda0

object `ComposableSingletons$GuysGridComposeFragmentKt` {
    @JvmField
    val `lambda$659422561`: ComposableLambda =
        composableLambdaInstance(
            659422561,
            false,
            ComposeUtilsKtExternalSyntheticLambda0(5),
        )
}
