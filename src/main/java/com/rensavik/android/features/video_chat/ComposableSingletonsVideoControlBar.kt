/*
 * Holds one composable lambda, built once and reused, that wraps a shared lambda object selected
 * by an integer argument.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import com.rensavik.android.product.honey.`HoneyPurchaseBottomSheet$$ExternalSyntheticLambda2`

object `ComposableSingletons$VideoControlBarKt` {
    @JvmField
    val `lambda$711429691`: ComposableLambda = composableLambdaInstance(711429691, false, `HoneyPurchaseBottomSheet$$ExternalSyntheticLambda2`(28))
}
