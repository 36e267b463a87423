/*
 * Supplies a view model factory: the owner's default factory if the owner offers one, otherwise
 * the fragment's own default factory.
 */
package io.wondrous.sns.conversation

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class FactoryProvider10(
  val fragment: Fragment,
  val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val owner = ownerDelegate.value
    // An owner that is not a HasDefaultViewModelProviderFactory falls through to the fragment.
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
  }
}
