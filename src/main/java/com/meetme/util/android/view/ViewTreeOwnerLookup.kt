/*
 * Looks up the ViewModelStoreOwner set on the view or its ancestors; the !! throws if none is set.
 */
package com.meetme.util.android.view

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

internal class ViewTreeOwnerLookup(private val view: View): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = view.findViewTreeViewModelStoreOwner()!!
}
