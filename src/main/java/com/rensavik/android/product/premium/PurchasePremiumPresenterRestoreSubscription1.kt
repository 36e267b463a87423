/*
 * Forwards a Throwable's message, which may be null, to the given error callback.
 */
package com.rensavik.android.product.premium

internal class PurchasePremiumPresenterRestoreSubscription1(
  private val onError: (String?) -> Unit
) : Function1<Throwable, Unit> {
  override fun invoke(
    it: Throwable
  ) {
    onError.invoke(it.message)
  }
}
