/*
 * Passes a loaded subscription list to the presenter's premiumProductsEmitter as its next item;
 * the emitter must already be set, or the access throws.
 */
package com.rensavik.android.product.premium

import com.rensavik.android.models.net.product.subscription.Subscription

import java.util.ArrayList

internal class PurchasePremiumPresenterGetPremiumProducts2(
  private val presenter: PurchasePremiumPresenter
) : Function1<ArrayList<Subscription>, Unit> {
  override fun invoke(
    products: ArrayList<Subscription>
  ) {
    presenter.premiumProductsEmitter.onNext(products)
  }
}
