/*
 * Supplies the view tree's ViewModelStoreOwner, found afresh on each call.
 */
package com.meetme.util.android.view

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

class TreeViewModelStoreOwnerProvider(private val view: View) : () -> ViewModelStoreOwner {

  override fun invoke(): ViewModelStoreOwner {
    // Throws NullPointerException when no ancestor has an owner set.
    return view.findViewTreeViewModelStoreOwner()!!
  }
}
