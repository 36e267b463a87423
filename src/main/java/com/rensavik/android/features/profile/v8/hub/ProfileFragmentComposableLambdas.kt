/*
 * Defines profile-page ComposableLambda singletons, each created once as a top-level val with its
 * own key and tracked = false. Each one runs a body from one shared lambda class, picked by an
 * integer from 10 to 17.
 */
package com.rensavik.android.features.profile.v8.hub

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import com.rensavik.android.product.honey.HoneyPurchaseBottomSheetExternalSyntheticLambda2

// Each argument selects which composable body the shared lambda class runs.
val ProfileFragmentLambda1: ComposableLambda = composableLambdaInstance(
    key = 1558779003,
    tracked = false,
    block = HoneyPurchaseBottomSheetExternalSyntheticLambda2(11)
)

/**
 * The key is the group key the instance starts each time it is invoked inside a composition, and
 * every instance here has a different one.
 */
val ProfileFragmentLambda2: ComposableLambda = composableLambdaInstance(
    key = 522883851,
    tracked = false,
    block = HoneyPurchaseBottomSheetExternalSyntheticLambda2(12)
)

val ProfileFragmentLambda3: ComposableLambda = composableLambdaInstance(
    key = 1798639121,
    tracked = false,
    block = HoneyPurchaseBottomSheetExternalSyntheticLambda2(13)
)

/**
 * Being top-level vals, every read returns the same instance, so composables that receive it get
 * an identical lambda on each recomposition.
 */
val ProfileFragmentLambda4: ComposableLambda = composableLambdaInstance(
    key = 818819457,
    tracked = false,
    block = HoneyPurchaseBottomSheetExternalSyntheticLambda2(14)
)

val ProfileFragmentLambda5: ComposableLambda = composableLambdaInstance(
    key = 2002481048,
    tracked = false,
    block = HoneyPurchaseBottomSheetExternalSyntheticLambda2(15)
)

val ProfileFragmentLambda6: ComposableLambda = composableLambdaInstance(
    key = -944362280,
    tracked = false,
    block = HoneyPurchaseBottomSheetExternalSyntheticLambda2(16)
)

/**
 * Arguments 11 to 17 go to the numbered instances in order, and 10 goes to ProfileComposableLambda
 * below.
 */
val ProfileFragmentLambda7: ComposableLambda = composableLambdaInstance(
    key = -670284894,
    tracked = false,
    block = HoneyPurchaseBottomSheetExternalSyntheticLambda2(17)
)

// The argument selects which composable body the shared lambda class runs.
val ProfileComposableLambda: ComposableLambda = composableLambdaInstance(
    key = 1513260879,
    tracked = false,
    block = HoneyPurchaseBottomSheetExternalSyntheticLambda2(10)
)
