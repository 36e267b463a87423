/*
 * Holds three ComposableLambda instances, each created once under its own numeric key with
 * tracking off. Their bodies are SaversKtExternalSyntheticLambda7 with arguments 21, 22 and 23.
 * The JVM fields let each instance be read directly without building a new one.
 */
package com.rensavik.android.discover.guys.grid

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.SaversKtExternalSyntheticLambda7

object `ComposableSingletons$GuysGridWidgetsKt` {
    @JvmField
    val `_lambda$_811779548`: ComposableLambda =
        composableLambdaInstance(
            -811779548,
            false,
            SaversKtExternalSyntheticLambda7(21),
        )

    @JvmField
    val `_lambda$_68451567`: ComposableLambda =
        composableLambdaInstance(
            -68451567,
            false,
            SaversKtExternalSyntheticLambda7(22),
        )

    @JvmField
    val `lambda$1329869781`: ComposableLambda =
        composableLambdaInstance(
            1329869781,
            false,
            SaversKtExternalSyntheticLambda7(23),
        )
}
