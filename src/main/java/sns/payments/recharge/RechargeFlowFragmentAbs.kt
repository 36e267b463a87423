/*
 * Hosts a child purchase-flow fragment inside the recharge screen and wires the child's streams
 * into this screen's views. onAttach injects Dependencies through a per-fragment subcomponent.
 * onViewCreated then adds or reuses the child, and observes config, products, balance and purchase
 * state, all tied to the view lifecycle. requireFlowCallback casts the child, so it is usable only
 * after onViewCreated has set flowFragment. A successful or failed purchase shows a toast and
 * dismisses the screen, and dismissal tells the listener whether the special offer was on screen.
 */
package sns.payments.recharge

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.meetme.util.android.Fragments
import com.meetme.util.androidx.fragment.findOrAddNow
import com.meetme.util.androidx.lifecycle.observe
import com.selvetor.di.viewmodel.ViewModel
import io.reactivex.Observable
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.data.config.RechargeScreenHeaderTitle
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.data.rx.Resource
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.economy.RechargeConfigViewModel
import io.wondrous.sns.economy.RechargeFragmentListener
import io.wondrous.sns.economy.RechargeLegacyFragmentAbs
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.util.extensions.setActivatedColor
import java.text.NumberFormat
import javax.inject.Inject
import sns.payments.purchase.PurchaseFlowCallback
import sns.payments.purchase.PurchaseState

abstract class RechargeFlowFragmentAbs : RechargeLegacyFragmentAbs() {

    /**
     * Set in onViewCreated to the child fragment, which must also implement PurchaseFlowCallback.
     */
    var flowFragment: Fragment? = null

    /**
     * Filled by injection in onAttach, so its lateinit fields can be read only after attach.
     */
    val flowDependencies = Dependencies()

    /**
     * Delegates to the child, so reading this before onViewCreated sets flowFragment fails the
     * cast.
     */
    final override val currencyName: String get() = requireFlowCallback().currencyName.toString()

    /**
     * Factory that findOrAddNow in onViewCreated uses to build the child when the lookup has none
     * to reuse.
     */
    abstract fun <T> createPurchaseFlow() : T where T : Fragment, T : PurchaseFlowCallback

    /**
     * Only emissions that carry a value reach the screen, because onViewCreated applies
     * filterValue to this stream.
     */
    abstract fun paymentProductsUpdates() : Observable<Resource<List<PaymentProduct>>>

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The SNS locator must hold a RechargeFlowComponent, or this lookup fails during attach.
        val rechargeFlowComponent = AndroidServiceLocator.requireSnsLocator(context)
            .requireService(RechargeFlowComponent::class.java)
        rechargeFlowComponent.fragmentComponent().create(this)
            .inject(flowDependencies)
    }

    /**
     * Throws if flowFragment is still null or does not implement PurchaseFlowCallback.
     */
    fun requireFlowCallback(): PurchaseFlowCallback = flowFragment as PurchaseFlowCallback

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fixed tag is the key used to look up an existing child before a new one is created.
        flowFragment = findOrAddNow("purchase-flow-fragment", false) {
            createPurchaseFlow()
        }

        flowDependencies.rechargeConfigViewModel.rechargeScreenHeaderTitle.observe(viewLifecycleOwner) {
            // Any other header title falls back to the refill string.
            mTitle.setText(when (it) {
                RechargeScreenHeaderTitle.REFILL -> R.string.sns_recharge_menu_header_title_refill
                RechargeScreenHeaderTitle.RECHARGE -> R.string.sns_recharge_menu_header_title_recharge
                RechargeScreenHeaderTitle.RELOAD -> R.string.sns_recharge_menu_header_title_reload
                RechargeScreenHeaderTitle.PURCHASE -> R.string.sns_recharge_menu_header_title_purchase
                RechargeScreenHeaderTitle.BUY -> R.string.sns_recharge_menu_header_title_buy
                else -> R.string.sns_recharge_menu_header_title_refill
            })
        }

        paymentProductsUpdates()
            .filterValue()
            .observe(viewLifecycleOwner) { products ->
                // A single enabled special offer replaces the product list with the special offer view
                var specialOfferProduct: PaymentProduct? = null
                // Example: one enabled special-offer product shows the offer view, while two
                // products or a single ordinary product go to the normal list.
                if (products.size == 1) {
                    val singleProduct = products[0]
                    val listener = Fragments.findListener(this, RechargeFragmentListener::class.java)
                    // A missing listener counts as enabled, because null != false is true.
                    if (listener?.isRechargeProductEnabled(singleProduct) != false) {
                        if (singleProduct.isSpecialOffer) {
                            specialOfferProduct = singleProduct
                        }
                    }
                }
                if (specialOfferProduct != null) {
                    mSpecialOfferView.run {
                        // For example, an amount of 1500 is shown as "1,500 " plus the currency
                        // name in an English locale.
                        bonusAmountTextView.text = String.format(
                            "%s $currencyName",
                            NumberFormat.getInstance().format(specialOfferProduct.exchangeValue.amount.toLong())
                        )
                        bonusDescriptionTextView.text = specialOfferProduct.upsellText

                        purchaseBtn.text = mSpecialOfferView.resources.getString(
                            R.string.sns_buyer_bonus_purchase_button,
                            specialOfferProduct.humanReadableCost
                        )
                        // Stores the shown product on the offer view itself.
                        this@RechargeFlowFragmentAbs.mSpecialOfferView.specialOfferProduct = specialOfferProduct
                        visibility = View.VISIBLE
                    }
                    // Hiding the toolbar and the list leaves only the offer visible.
                    mToolBar.visibility = View.GONE
                    mProductsContainer.visibility = View.GONE
                    Fragments.findListener(this, RechargeFragmentListener::class.java)?.onSpecialOfferShown()
                } else {
                    // Keeps the products that the listener enables, in their original order; with
                    // no listener, every product passes.
                    val filteredProducts = products
                        .fold(mutableListOf<PaymentProduct>()) { acc, paymentProduct ->
                            val listener = Fragments.findListener(this, RechargeFragmentListener::class.java)
                            if (listener?.isRechargeProductEnabled(paymentProduct) != false) {
                                acc.add(paymentProduct)
                            }
                            acc
                        }
                    // Uses the base class's dependencies, not flowDependencies.
                    dependencies.rechargeViewModel.showProducts.onNext(filteredProducts)
                }
            }

        // A request from the child to leave the flow is handled the same way as a navigation
        // click.
        requireFlowCallback().leavePurchaseFlow().observe(viewLifecycleOwner) {
            onNavigationClicked()
        }

        requireFlowCallback().formattedBalance().observe(viewLifecycleOwner) { formattedBalance ->
            mCurrencyCount.text = formattedBalance.toString()
        }

        requireFlowCallback().purchaseState().observe(viewLifecycleOwner, ::handlePurchaseState)
        requireFlowCallback().purchaseRecoveryState().observe(viewLifecycleOwner) { state ->
            // A recovered purchase only informs the user, the screen stays open
            if (state is PurchaseState.Success) {
                toast(state.message ?: getString(
                    R.string.sns_app_currency_purchase_complete,
                    requireFlowCallback().currencyName
                ))
            }
        }

        flowDependencies.rechargeConfigViewModel.customizationEnabled
            .observe(viewLifecycleOwner) { customizationEnabled ->
                mCurrencyCount.isActivated = customizationEnabled
            }

        flowDependencies.rechargeConfigViewModel.customizationColors
            .observe(viewLifecycleOwner) { colors ->
                var activatedColor = colors.lightMode
                // Every night-mode value other than NO, including undefined, selects the dark
                // color.
                val nightModeMask = resources.configuration.uiMode and UI_MODE_NIGHT_MASK
                if (nightModeMask != UI_MODE_NIGHT_NO) {
                    activatedColor = colors.darkMode
                }
                mCurrencyCount.setActivatedColor(activatedColor)
            }
    }

    final override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // Reports whether the special offer view was visible at the moment of dismissal.
        Fragments.findListener(this, RechargeFragmentListener::class.java)
            ?.onRechargeFragmentDismissed(mSpecialOfferView.visibility == View.VISIBLE)
    }

    final override fun onProductSelected(product: PaymentProduct) {
        // The selected product is not forwarded, because the child flow handles selection on its
        // own.
        requireFlowCallback().onProductSelected()
    }

    /**
     * Success and failure both show a toast and close the screen; a cancel shows a toast only when
     * it carries a message.
     */
    private fun handlePurchaseState(state: PurchaseState) = when (state) {
        is PurchaseState.Success -> {
            toast(state.message ?: getString(
                R.string.sns_app_currency_purchase_complete,
                requireFlowCallback().currencyName
            ))
            dismissAllowingStateLoss()
        }
        is PurchaseState.Failed -> {
            // Falls back to a generic error string when the failure has no message.
            toast(state.message ?: getString(sns.common.ui.R.string.sns_error_unexpected))
            dismissAllowingStateLoss()
        }
        is PurchaseState.Cancelled -> state.message?.let { toast(it) }
    }

    /**
     * Holds the injected fields, which RechargeFlowFragmentComponent.inject fills.
     */
    class Dependencies {
        @Inject
        lateinit var logger: SnsLogger

        @ViewModel
        @Inject
        lateinit var rechargeConfigViewModel: RechargeConfigViewModel
    }
}
