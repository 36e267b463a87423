/*
 * Supplies the hosting activity's view model store, so view models resolved through it are shared
 * at activity scope.
 */
package com.rensavik.android.discover.guys.grid

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore

}
