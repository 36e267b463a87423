package com.rensavik.android.features.profile.v8.hub

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import com.rensavik.android.product.honey.HoneyPurchaseBottomSheetExternalSyntheticLambda2

// The argument selects which composable body the shared lambda class runs.
val ProfileComposableLambda: ComposableLambda = composableLambdaInstance(
    key = 1513260879,
    tracked = false,
    block = HoneyPurchaseBottomSheetExternalSyntheticLambda2(10)
)
