/*
 * Supplies the Fragment that owns a view as its ViewModelStoreOwner, looked up again on every
 * call.
 */
package com.meetme.util.android.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelStoreOwner

class FragmentOfViewProvider(private val view: View) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = view.findFragment<Fragment>()
}
