/*
 * Supplies the hosting activity's default view model factory, so view models are created with the
 * activity's factory rather than the fragment's.
 */
package com.rensavik.android.discover.guys.grid

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory

}
