/*
 * Holds six composable lambdas, each created once when the object is first used and then reused
 * instead of rebuilt. Each wraps a lambda object chosen by an integer argument and is registered
 * under its own fixed integer key, which is the first argument to composableLambdaInstance.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import com.rensavik.android.product.honey.`HoneyPurchaseBottomSheet$$ExternalSyntheticLambda2`
import com.rensavik.commons.utils.`ComposeUtilsKt$$ExternalSyntheticLambda0`

object `ComposableSingletons$VideoCallActivityKt` {
    @JvmField
    val `_lambda$_392234695`: ComposableLambda = composableLambdaInstance(-392234695, false, `HoneyPurchaseBottomSheet$$ExternalSyntheticLambda2`(26))

    @JvmField
    val `_lambda$_1329586281`: ComposableLambda = composableLambdaInstance(-1329586281, false, `ComposeUtilsKt$$ExternalSyntheticLambda0`(14))

    @JvmField
    val `_lambda$_1978059890`: ComposableLambda = composableLambdaInstance(-1978059890, false, `ComposeUtilsKt$$ExternalSyntheticLambda0`(15))

    @JvmField
    val `_lambda$_574190704`: ComposableLambda = composableLambdaInstance(-574190704, false, `ComposeUtilsKt$$ExternalSyntheticLambda0`(16))

    @JvmField
    val `lambda$472201972`: ComposableLambda = composableLambdaInstance(472201972, false, `ComposeUtilsKt$$ExternalSyntheticLambda0`(17))

    @JvmField
    val `lambda$1250063183`: ComposableLambda = composableLambdaInstance(1250063183, false, `HoneyPurchaseBottomSheet$$ExternalSyntheticLambda2`(27))
}
