/*
 * Shows a bottom sheet that lists honey products, shows the user's balance and starts purchases.
 * Referrer, paywall and autoBuy arrive through the arguments bundle and are read in onCreate. They
 * feed a lazily built presenter, which receives this sheet's lifecycle calls. Products reach the
 * embedded list view through an Observable: subscribing hands its emitter to the presenter and
 * asks the presenter for products. The presenter reports back through startLoading, stopLoading,
 * updateHoneyBalance and playstorePurchaseComplete, which closes the sheet.
 */
package com.rensavik.android.product.honey

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensavik.android.R
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.features.awards.AwardsPaywallProvider
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.models.net.product.currency.Honey
import com.rensavik.android.product.honey.purchase.HoneyProductPurchasePresenter
import com.rensavik.android.product.honey.purchase.HoneyProductsView
import com.rensavik.android.product.honey.purchase.PurchaseHoneyContract
import com.rensavik.android.product.honey.purchase.showHoneyLoadingDialog
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.openWebUrl
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.views.honey.TextWithImageView

import io.reactivex.Observable

class HoneyPurchaseBottomSheet : BottomSheetDialogFragment(),
        PurchaseHoneyContract.HoneyProductPurchaseView,
        HoneyProductsView.HoneyPurchaseListener {

    /**
     * Starts as true but is replaced in onCreate by the bundled value, which getBoolean reads as
     * false when the key is absent.
     */
    override var autoBuy: Boolean = true

    /**
     * Captures referrer when first accessed, in onViewCreated, which runs after onCreate has
     * restored referrer from arguments; context!! throws if the fragment is detached then.
     */
    val presenter by mainThreadLazy {
        HoneyProductPurchasePresenter(
                view = this,
                referrer = referrer,
                context = context!!
        )
    }

    /**
     * Nothing runs until HoneyProductsView subscribes. Each subscription then stores a new emitter
     * on the presenter, replacing any earlier one, and triggers getHoneyProducts.
     */
    private val productsObserver: Observable<ArrayList<Honey>> = Observable.create<ArrayList<Honey>> { emmiter ->
        presenter.honeyProductsEmitter = emmiter
    }.doOnSubscribe { presenter.getHoneyProducts() }

    var loadingDialog: AlertDialog? = null

    /**
     * An empty referrer stays in use until onCreate or bind replaces it.
     */
    private var referrer = Referrer("")
    private var paywall: HoneyPaywall? = null

    companion object {
        private val referrerName = "referrer"
        private val paywallName = "paywall"
        private val autoBuyName = "autoBuy"

        /**
         * Values go into the arguments bundle so they survive fragment recreation and are read
         * back in onCreate.
         */
        fun buildWith(
                router: Router,
                referrer: Referrer,
                uriRouterService: UriRouterService,
                paywall: HoneyPaywall? = null,
                autoBuy: Boolean
        ): HoneyPurchaseBottomSheet {
            return HoneyPurchaseBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(referrerName, referrer)
                    putSerializable(paywallName, paywall)
                    putBoolean(autoBuyName, autoBuy)
                }
            }
        }
    }

    /**
     * If arguments are present, onCreate later overwrites whatever is set here.
     */
    fun bind(referrer: Referrer, paywall: HoneyPaywall?, autoBuy: Boolean) {
        this.referrer = referrer
        this.paywall = paywall
        this.autoBuy = autoBuy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        arguments?.apply {
            // The hard cast throws when the referrer key is missing. The paywall uses a safe cast,
            // so a missing or mismatched value becomes null.
            referrer = this.getSerializable(referrerName) as Referrer
            paywall = this.getSerializable(paywallName) as? HoneyPaywall
            autoBuy = this.getBoolean(autoBuyName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.layout_honey_products_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is created here on first access, before the header and product views are
        // bound.
        presenter.onViewCreated()
        bindHeaderView()
        bindProductsView()
    }

    override fun onStart() {
        super.onStart()

        presenter.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDestroy()
    }

    private fun bindHeaderView() {
        // Only requests the balance; the value arrives later through updateHoneyBalance.
        presenter.getHoneyBalance()

        // Awards paywall features get the awards text; UNLOCK_GRID, a null paywall and any other
        // feature get the unlock text.
        requireView().findViewById<TextView>(R.id.honeyPurchaseDescription).text = when (paywall?.feature) {
            HoneyPaywall.UNLOCK_GRID -> getString(R.string.honey_purchase_unlock_more_guys)
            AwardsPaywallProvider.USER_VIDEO_GIVE_AWARDS -> getString(R.string.awards_buy_some_honey)
            AwardsPaywallProvider.USER_VIDEO_NO_BALANCE -> getString(R.string.awards_buy_some_honey)
            AwardsPaywallProvider.GIVE_AWARDS -> getString(R.string.awards_buy_some_honey)
            AwardsPaywallProvider.GIVE_AWARDS_NO_BALANCE -> getString(R.string.awards_buy_some_honey)
            AwardsPaywallProvider.AWARD_LIST -> getString(R.string.awards_buy_some_honey)
            else -> getString(R.string.honey_purchase_unlock_more_guys)
        }
    }

    private fun bindProductsView() {
        // Adds a new HoneyProductsView on each call, with this sheet as its purchase listener and
        // productsObserver as its data source.
        requireView().findViewById<FrameLayout>(R.id.productListContainer).apply {
            addView(
                    HoneyProductsView(
                            context = this@HoneyPurchaseBottomSheet.context!!,
                            purchaseListener = this@HoneyPurchaseBottomSheet,
                            productObservable = productsObserver
                    )
            )
        }
    }

    override fun startLoading() {
        // Overwrites the reference on each call, so stopLoading dismisses only the most recent
        // dialog.
        loadingDialog = showHoneyLoadingDialog(requireContext())
    }

    override fun stopLoading() {
        loadingDialog?.dismiss()
    }

    override fun purchasePressed(product: Honey) {
        presenter.purchaseProduct(product)
    }

    override fun learnMorePressed() {

    }

    override fun onTermsPressed() {
        context!!.openWebUrl(Uri.parse("https://terms.example/static/terms-of-service"))
    }

    override fun playstorePurchaseComplete() {
        // The loader is stopped before dismissing, so it does not outlive the sheet.
        stopLoading()
        dismiss()
    }

    override fun updateHoneyBalance(honeyAccount: CurrencyAccount) {
        // The balance is shown as its plain toString value.
        requireView().findViewById<TextWithImageView>(R.id.honeyBalance).setText(honeyAccount.balance.toString())
    }

    override fun populateHoneyProducts() {

    }

    override fun productSelected(product: Honey) {

    }
}
