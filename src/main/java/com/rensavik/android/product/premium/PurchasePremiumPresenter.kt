/*
 * Drives the premium purchase screen: it logs that the paywall opened, starts Play Store
 * subscription purchases and reacts to purchase results that arrive on the app event bus. The
 * lifecycle callbacks share one CompositeDisposable and one flag. onCreate must run before
 * onStart, because onStart subscribes only when the container exists. onDestroy disposes the
 * container and clears the flag, so a later onCreate and onStart pair builds a fresh container and
 * subscribes again. Most steps run only when ensureSessionExists reports a session.
 */
package com.rensavik.android.product.premium

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.Paywall
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.log
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.PlayStorePremiumPurchaseCancelledEvent
import com.rensavik.android.bus.events.PlayStorePremiumPurchaseSuccessfulEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.commons.feature.purchases.HornetProduct
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.models.net.product.subscription.Subscription
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.PlayStorePurchaseHandler
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxkotlin.subscribeBy

import java.util.ArrayList

open class PurchasePremiumPresenter(
  private val view: PurchasePremiumContract.PurchasePremiumView,
  private val router: Router,
  private val referrer: Referrer,
  context: Context,
  client: HornetApiClient = HornetApiClientImpl.getInstance(context),
  uriRouterService: UriRouterService = client.sessionKernel.let { kernel ->
    kernel.onResume()
    UriRouterService(
      router, context, kernel.session!!
    )
  },
  override val productInteractor: ProductInteractor = client.productInteractor
) : LifecycleBoundPresenter(context, client), PlayStorePurchaseHandler {

  companion object {
    private const val LOG_TAG = "HornetApp"
  }

  var onDestroyCompositeDisposable: CompositeDisposable? = null
  private var areEventsObserved = false

  // Must be assigned before PurchasePremiumPresenterGetPremiumProducts2 pushes product lists into
  // it, or reading it throws.
  lateinit var premiumProductsEmitter: ObservableEmitter<ArrayList<Subscription>>

  override val paywall: String
    get() = referrer.referrer

  override fun onCreate(savedInstanceState: Bundle?) {
    // Replaces the container only when it is null or already disposed, so repeated onCreate calls
    // keep the live one and its subscriptions.
    if (ensureSessionExists(context, client) &&
      (onDestroyCompositeDisposable.let { it?.isDisposed == true } || onDestroyCompositeDisposable == null)
    ) {
      onDestroyCompositeDisposable = CompositeDisposable()
    }
  }

  override fun onDestroy() {
    if (onDestroyCompositeDisposable != null && onDestroyCompositeDisposable?.isDisposed != true) {
      onDestroyCompositeDisposable?.dispose()
      // Reset so the next onStart subscribes again into the new container.
      areEventsObserved = false
    }
  }

  override fun onStart() {
    if (ensureSessionExists(context, client) && !areEventsObserved) {
      Crashlytics.log(LOG_TAG, "PurchasePremiumPresenter.subscribeToEvents()")
      // If onCreate has not made a container, nothing subscribes and the flag stays false, so a
      // later onStart can try again.
      onDestroyCompositeDisposable?.run {
        areEventsObserved = true
        // Successful purchases are completed as subscriptions, cancellations go to purchaseFailed,
        // and all other events are ignored.
        add(RxEventBus.observable
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeBy(onNext = { event ->
            when (event) {
              is PlayStorePremiumPurchaseSuccessfulEvent -> completePlaystorePurchase(
                event.purchase,
                HornetProduct.Type.SUBSCRIPTION
              )

              is PlayStorePremiumPurchaseCancelledEvent -> purchaseFailed()
            }
          }))
      }
    }
  }

  override fun onViewCreated() {
    super.onViewCreated()
    if (ensureSessionExists(context, client)) {
      EventIn.Premium.Opened(Paywall being referrer.referrer).log()
    }
  }

  fun purchaseSubscription(productId: String) {
    // The context must be an Activity or the cast throws; the referrer string is passed along with
    // the product id.
    productInteractor.purchaseSubscriptionProduct(
      context as Activity,
      productId,
      referrer.referrer,
      null,
      null
    ).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
      .subscribeBy(onError = {}, onComplete = {})
  }

  override fun purchaseFailed() {}

  override fun purchaseCompleted(transaction: PlaystoreTransactionData) {

  }
}
