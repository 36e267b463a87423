/*
 * A function object that returns whatever owner its producer gives, on every call.
 */
package io.wondrous.sns.conversation

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider2(
  val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
