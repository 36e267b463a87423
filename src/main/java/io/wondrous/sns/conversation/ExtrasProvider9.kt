/*
 * Chooses the creation extras for a view model: the producer's result if it is non-null, otherwise
 * the owner's default extras, otherwise empty extras.
 */
package io.wondrous.sns.conversation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ExtrasProvider9(
  val extrasProducer: (() -> CreationExtras?)?,
  val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    extrasProducer?.invoke()?.let { return it }
    // The lazy owner is read only when the producer is absent or returned null.
    val owner = ownerDelegate.value
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
  }
}
