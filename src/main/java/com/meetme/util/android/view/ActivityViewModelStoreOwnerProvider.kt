/*
 * Resolves the Activity behind a view's context as its ViewModelStoreOwner.
 */
package com.meetme.util.android.view

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import com.meetme.util.android.Contexts

class ActivityViewModelStoreOwnerProvider(
  private val view: View
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    // The cast throws when the unwrapped result is not a ViewModelStoreOwner.
    return Contexts.unwrapActivityFrom(view.context) as ViewModelStoreOwner
  }
}
