/*
 * Returns the activity's view model store on every call, read when invoked rather than at
 * construction.
 */
package com.rensavik.android.features.boost_moment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreGetter(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
