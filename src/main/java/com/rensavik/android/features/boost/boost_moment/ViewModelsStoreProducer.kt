/*
 * Returns the wrapped activity's store on each call, so view models obtained through it share that
 * activity's store.
 */
package com.rensavik.android.features.boost.boost_moment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's view model store.
class ViewModelsStoreProducer(val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
