/*
 * Ignores the Int it receives and only invokes the success callback.
 */
package com.rensavik.android.product.premium

internal class PurchasePremiumPresenterRestoreSubscription2(
  private val onSuccess: () -> Unit
) : Function1<Int, Unit> {
  override fun invoke(it: Int) {
    onSuccess.invoke()
  }
}
