/*
 * Builds one composable lambda once, with the fixed key -465648133 and tracking switched off, so
 * every caller reuses that single instance.
 */
package com.rensavik.feature.settings.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import io.wondrous.sns.`RxPagedContentUseCase$$ExternalSyntheticLambda6`

// Cached composable lambda instance for the settings hub screen
object `ComposableSingletons$SettingsHubActivityKt` {
    @JvmField
    val `_lambda$_465648133`: ComposableLambda = composableLambdaInstance(-465648133, false, `RxPagedContentUseCase$$ExternalSyntheticLambda6`(12))
}
