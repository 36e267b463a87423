/*
 * Holds one composable lambda that is built once under a fixed group key and reused, so callers
 * never allocate a new one.
 */
package com.rensavik.android.features.injectable_paywall

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.rensavik.android.features.chat.`ComposableSingletons$EmptyStateComposableKt$$ExternalSyntheticLambda0`

/**
 * The negative key is in the lambda_ name because a minus sign cannot appear in an identifier.
 */
internal val lambda_2088708605: ComposableLambda = composableLambdaInstance(-2088708605, false, `ComposableSingletons$EmptyStateComposableKt$$ExternalSyntheticLambda0`(19))
