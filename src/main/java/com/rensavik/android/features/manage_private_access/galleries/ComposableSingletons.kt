/*
 * Holds seven composable lambdas, each built by composableLambdaInstance under a fixed integer key
 * and exposed as a JvmField so callers read the field directly. Every lambda has the same body,
 * which only decides whether to skip and emits no content of its own.
 */
package com.rensavik.android.features.manage_private_access.galleries

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas created once and reused instead of being allocated on every recomposition.
object `ComposableSingletons$ManagePrivateGalleriesComposableKt` {
    @JvmField
    val `lambda$206327449`: ComposableLambda = composableLambdaInstance(206327449, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
    }
    @JvmField
    val `lambda$992534978`: ComposableLambda = composableLambdaInstance(992534978, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
    }
    @JvmField
    val `lambda$663798212`: ComposableLambda = composableLambdaInstance(663798212, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
    }
    @JvmField
    val `_lambda$_1712608059`: ComposableLambda = composableLambdaInstance(-1712608059, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
    }
    @JvmField
    val `_lambda$_205647716`: ComposableLambda = composableLambdaInstance(-205647716, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
    }
    @JvmField
    val `_lambda$_1145543532`: ComposableLambda = composableLambdaInstance(-1145543532, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
    }
    @JvmField
    val `_lambda$_1288764547`: ComposableLambda = composableLambdaInstance(-1288764547, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
    }
}
