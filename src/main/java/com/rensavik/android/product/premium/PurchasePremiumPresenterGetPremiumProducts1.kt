/*
 * Adapts a Throwable handler to a callback that receives only the message, which may be null.
 */
package com.rensavik.android.product.premium

internal class PurchasePremiumPresenterGetPremiumProducts1(
  private val onError: (String?) -> Unit
) : Function1<Throwable, Unit> {
  override fun invoke(
    it: Throwable
  ) {
    onError.invoke(it.message)
  }
}
