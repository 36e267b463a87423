package com.rensavik.android.features.boost.boost_moment

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given extras if there are any, otherwise the activity's defaults.
class ViewModelsExtrasProducer(
    val extrasProducer: (() -> CreationExtras?)?,
    val activity: ComponentActivity
) : (() -> CreationExtras) {
    /**
     * A missing producer and a producer that returns null both fall back to the activity's default
     * extras.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
