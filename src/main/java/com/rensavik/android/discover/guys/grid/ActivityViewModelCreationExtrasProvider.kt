/*
 * Returns the fragment's own extras producer result when one is supplied, otherwise falls back to
 * the hosting activity's default view model creation extras.
 */
package com.rensavik.android.discover.guys.grid

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}
