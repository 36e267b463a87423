/*
 * Shows the premium purchase screen. The fragment reads its feature index, paywall, ad unit and
 * house-ad flag from arguments, and builds a presenter and a plain router lazily. It then inserts
 * a PremiumProductsView into its products container. Product lists travel through an Observable
 * whose emitter is handed to the presenter, and subscribing starts a fetch through the presenter's
 * product interactor. Purchase clicks from the products view come back here and go to the
 * presenter as a product id.
 */
package com.rensavik.android.product.premium

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.models.net.product.subscription.Subscription
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.FragmentBooleanArgDelegate
import com.rensavik.android.utils.helpers.FragmentIntArgDelegate
import com.rensavik.android.utils.helpers.FragmentStringArgDelegate
import com.rensavik.android.utils.helpers.isValid

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy

class PurchasePremiumFragment : PresenterBaseFragment(
    R.layout.fragment_purchase_premium,
    R.style.AppTheme_SolidStatusBar
), PurchasePremiumContract.PurchasePremiumView, PremiumProductsView.PremiumPurchaseListener,
    RouterProvider {

    private val selectedFeature: Int by FragmentIntArgDelegate(0)
    private val paywall: String by FragmentStringArgDelegate("")
    private val adUnit: String by FragmentStringArgDelegate("")
    private val isHouseAd: Boolean by FragmentBooleanArgDelegate(false)

    override val presenter: PurchasePremiumPresenter by lazy(LazyThreadSafetyMode.NONE) {
        PurchasePremiumPresenter(
            view = this,
            referrer = (activity as PremiumHomeContract.PremiumHomeView).buildReferrer(),
            router = this.router,
            context = this.requireContext()
        ).apply {
            // The shared purchase config from SimpleDi is set on the interactor once, when the
            // presenter is first built.
            productInteractor.premiumPurchaseConfig = SimpleDi.purchaseConfig
        }
    }

    override val router: Router by lazy(LazyThreadSafetyMode.NONE) {
        // This is an anonymous BaseRouter with no overrides, built on first access using the
        // fragment's context.
        object : BaseRouter(requireContext()) {}
    }

    /** Hands the emitter to the presenter and starts loading premium products on subscribe */
    val productsObserver = Observable.create<List<Subscription>> {
        // The emitter is stored so the presenter can push product lists; each new subscription
        // overwrites the emitter kept from the one before.
        presenter.premiumProductsEmitter = it
    }.doOnSubscribe {
        // A local function lets the retry lambda call it again. Each error starts a new request at
        // once, and the same callback is also given to the interactor.
        fun getPremiumProducts() {
            val onRetry = { getPremiumProducts() }
            presenter.productInteractor.getPremiumProducts(onRetry)
                .subscribeBy(
                    onError = { onRetry() },
                    onSuccess = { products -> presenter.premiumProductsEmitter.onNext(products) }
                )
        }
        getPremiumProducts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing is added unless isValid() returns true and the layout contains a
        // productsContainer.
        if (isValid()) {
            val productsContainer = view.findViewById<ViewGroup>(R.id.productsContainer)
            if (productsContainer != null) {
                val context = requireContext()
                val sessionKernel = presenter.client.sessionKernel
                // The session kernel is resumed before the session is read. premium is null when
                // the session or account is missing, and it is passed on as is.
                sessionKernel.onResume()
                val premium = sessionKernel.session?.account?.premium
                productsContainer.addView(
                    PremiumProductsView(context = context,
                        premium = premium,
                        listener = this,
                        observer = productsObserver,
                        currentFeature = selectedFeature
                    )
                )
            }
        }
    }

    override fun purchaseProductClicked(subscription: Subscription) {
        // Only the product id reaches the presenter.
        presenter.purchaseSubscription(subscription.productId)
    }

    companion object
}
