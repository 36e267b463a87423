/*
 * Holds four composable lambdas that are each built once, when the file's values are first read,
 * and then reused. Each is wrapped with composableLambdaInstance under a fixed integer group key
 * and with tracking set to false. Callers therefore get the same instance on every recomposition
 * instead of a new one.
 */
package com.rensavik.android.features.injectable_paywall

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.rensavik.android.features.chat.`ComposableSingletons$EmptyStateComposableKt$$ExternalSyntheticLambda0`
import com.rensavik.commons.utils.`ComposeUtilsKt$$ExternalSyntheticLambda0`

/**
 * The first argument is the group key the Compose runtime uses for this lambda, and the
 * constructor argument selects which body the shared lambda class runs.
 */
internal val lambda734055088: ComposableLambda = composableLambdaInstance(734055088, false, `ComposableSingletons$EmptyStateComposableKt$$ExternalSyntheticLambda0`(17))

internal val lambda1079608352: ComposableLambda = composableLambdaInstance(1079608352, false, `ComposableSingletons$EmptyStateComposableKt$$ExternalSyntheticLambda0`(16))

internal val lambda1154533396: ComposableLambda = composableLambdaInstance(1154533396, false, `ComposeUtilsKt$$ExternalSyntheticLambda0`(8))

internal val lambda1372299145: ComposableLambda = composableLambdaInstance(1372299145, false, `ComposableSingletons$EmptyStateComposableKt$$ExternalSyntheticLambda0`(18))
