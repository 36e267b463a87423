package com.rensavik.commons.ui.guys

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import com.rensavik.commons.utils.`ComposeUtilsKt$$ExternalSyntheticLambda0`

/**
 * Holds the shared composable lambda instances used by the guys list.
 */
object `ComposableSingletons$GuysListKt` {

    /**
     * Exposed as a plain static field; the key passed below matches the number in the field name.
     */
    @JvmField
    val `_lambda$_982390061`: ComposableLambda =
        composableLambdaInstance(-982390061, false, `ComposeUtilsKt$$ExternalSyntheticLambda0`(22))
}
