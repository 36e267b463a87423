/*
 * Holds two shared composable lambdas. Each is created once and kept in a static field, so every
 * caller reuses the same instance. Neither one emits any UI. When skipping is allowed it skips its
 * group, and otherwise it only wraps an empty body in trace start and end events.
 */
package com.rensavik.android.features.purchase.restore

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object `ComposableSingletons$RestorePurchaseActivityKt` {
    @JvmField
    val `lambda$1839403352`: ComposableLambda = composableLambdaInstance(
        1839403352, false
    ) { composer: Composer, i: Int ->
        if ((i and 3) == 2 && composer.skipping) {
            // When the low two bits of i equal 2 and the composer reports that it may skip, the
            // whole group is skipped and nothing is traced.
            composer.skipToGroupEnd()
            return@composableLambdaInstance Unit
        }

        // Trace calls run only while a trace is in progress, and the key passed here is the same
        // one the lambda was created with.
        if (isTraceInProgress()) {
            traceEventStart(
                1839403352, i, -1,
                "com.rensavik.android.features.purchase.restore.ComposableSingletons\$RestorePurchaseActivityKt.lambda\$1839403352.<anonymous> (RestorePurchaseActivity.kt:48)"
            )
        }

        if (isTraceInProgress()) traceEventEnd()
        Unit
    }

    @JvmField
    val `lambda$1585123085`: ComposableLambda = composableLambdaInstance(
        1585123085, false
    ) { composer: Composer, i: Int ->
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance Unit
        }

        // The same skip and trace pattern as the lambda above, under its own key.
        if (isTraceInProgress()) {
            traceEventStart(
                1585123085, i, -1,
                "com.rensavik.android.features.purchase.restore.ComposableSingletons\$RestorePurchaseActivityKt.lambda\$1585123085.<anonymous> (RestorePurchaseActivity.kt:72)"
            )
        }

        if (isTraceInProgress()) traceEventEnd()
        Unit
    }
}
