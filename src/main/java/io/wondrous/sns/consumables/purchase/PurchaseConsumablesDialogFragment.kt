/*
 * Shows a dialog menu of consumable products to buy, with its theme, tracking and session values
 * carried in the fragment arguments that showDialog writes. onAttach injects the use case, view
 * model and menu source before anything else runs. A product click is pushed into the view model,
 * and the view model's two navigation streams lead either to the purchase flow or to a mystery-box
 * details sheet. A session-tracking child fragment is added when the view model asks for it, and
 * the use case's completion callback dismisses the menu.
 */
package io.wondrous.sns.consumables.purchase

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentManager
import com.meetme.util.android.Bundles
import com.meetme.util.android.os.toParcelableDataArgs
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.consumables.mysterybox.PurchaseConsumablesMysteryBoxDetailsDialogFragment
import io.wondrous.sns.consumables.purchase.details.PurchaseConsumablesDetailsArgs
import io.wondrous.sns.consumables.purchase.details.PurchaseConsumablesMysteryBoxDetailsArgs
import io.wondrous.sns.data.model.ConsumablePaymentProduct
import io.wondrous.sns.economy.AbsPurchasableMenuDialogFragment
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.ui.adapters.OnProductClickListener
import io.wondrous.sns.ui.adapters.ProductPagerAdapter
import javax.inject.Inject
import sns.core.R
import sns.payments.purchase.PurchaseFlowCallback
import sns.payments.tracking.PurchaseSessionTrackingFragment
import sns.payments.tracking.PurchaseType
import sns.payments.tracking.SessionIdCallback

/**
 * Product paging, loading states and the title come from the base menu class; this subclass
 * supplies the consumable adapter, the theme and the navigation.
 */
class PurchaseConsumablesDialogFragment :
    AbsPurchasableMenuDialogFragment<ConsumablePaymentProduct, PurchaseConsumablesViewModel>(),
    SessionIdCallback {

    companion object {
        private const val TAG = "PurchaseConsumablesMenu"

        @JvmStatic
        fun showDialog(args: PurchaseConsumablesArgs, manager: FragmentManager) {
            // A menu already showing under TAG in the same manager makes the call a no-op, so
            // repeated taps never stack two menus.
            if (manager.findFragmentByTag(TAG) != null) {
                return
            }
            val fragment = PurchaseConsumablesDialogFragment()
            // These keys must match the ones read by getTheme and PurchaseConsumablesModule; the
            // session id travels as a string and is parsed back into a UUID.
            fragment.arguments = Bundles.Builder(
                AbsPurchasableMenuDialogFragment.createBaseArguments(
                    args.isBroadcasting,
                    false,
                    false,
                    false,
                    false
                )
            )
                .putInt("arg_theme_style_id", args.themeStyleId)
                .putSerializable("arg_tracking_source", args.source)
                .putSerializable("arg_tracking_entry_point", args.entry)
                .putString("arg_tracking_session_id", args.sessionId.toString())
                .build()
            fragment.show(manager, TAG)
        }
    }

    /**
     * Holds the chosen product and the flow fragment that buys it; its completion callback is set
     * in onViewCreated.
     */
    @Inject
    lateinit var purchaseUseCase: PurchaseConsumableUseCase

    @Inject
    override lateinit var rechargeMenuSource: RechargeMenuSource

    @ViewModel
    @Inject
    override lateinit var viewModel: PurchaseConsumablesViewModel

    override val viewModelClass: Class<PurchaseConsumablesViewModel>
        get() = PurchaseConsumablesViewModel::class.java

    /**
     * Reads the style id that showDialog stored; a fragment created without those arguments throws
     * in requireArguments.
     */
    override fun getTheme(): Int = requireArguments().getInt("arg_theme_style_id")

    override val titleText: String
        get() = getString(R.string.sns_purchase_consumables_menu_title)

    /**
     * Injection runs before super.onAttach, so viewModel and the other fields are set before any
     * later lifecycle step reads them, such as the observer registered in onCreate.
     */
    override fun onAttach(context: Context) {
        fragmentComponent().purchaseConsumablesComponent()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the lifecycle owner here, not the view, so session tracking is
        // set up once per fragment rather than once per view.
        viewModel.setupSessionTracking.observe(this, ::setupSession)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base layout's height is replaced by a fixed dimension; the existing layout params
        // object is changed and then assigned back.
        multiStateView.run {
            layoutParams = layoutParams.also {
                it.height = requireContext().resources.getDimensionPixelSize(R.dimen.sns_purchasable_consumable_menu_height)
            }
        }
        // Reassigned every time the view is created, so the latest view's fragment is the one that
        // gets dismissed.
        purchaseUseCase.onPurchaseFlowCompleteCallback = { onPurchaseFlowComplete() }

        viewModel.navigateToPurchase.observe(this::navigateToPurchase)
        viewModel.navigateToDetails.observe(this::navigateToDetails)
    }

    /**
     * The adapter does not act on clicks itself; every click goes into the view model's subject,
     * which keeps purchase decisions out of the UI.
     */
    override fun createProductAdapter(products: List<ConsumablePaymentProduct>): ProductPagerAdapter<ConsumablePaymentProduct> {
        return PurchaseConsumablesPagerAdapter(
            products,
            imageLoader,
            object : OnProductClickListener<ConsumablePaymentProduct> {
                override fun onProductClicked(product: ConsumablePaymentProduct) {
                    viewModel.onProductClickedSubject.onNext(product)
                }
            }
        )
    }

    /**
     * Tracks this menu's purchase session (opened and closed events) in a child fragment, under
     * the menu's session id. The child fragment takes the logger, so the factory comes first.
     */
    private fun setupSession(data: SessionTrackingData) {
        childFragmentManager.fragmentFactory = PurchaseSessionTrackingFragment.createFactory(data.snsLogger)
        PurchaseSessionTrackingFragment.addTracking(this, PurchaseType.INAPP, data.trackingMenuSource, data.sessionId)
    }

    /** A finished purchase flow (bought, failed or left) closes the menu. */
    private fun onPurchaseFlowComplete() {
        dismiss()
    }

    private fun navigateToPurchase(product: ConsumablePaymentProduct) {
        // The product must be set before onProductSelected, which starts the flow. The cast throws
        // if flowFragment does not implement PurchaseFlowCallback.
        purchaseUseCase.selectedProduct = product
        (purchaseUseCase.flowFragment as PurchaseFlowCallback).onProductSelected()
    }

    private fun navigateToDetails(args: PurchaseConsumablesDetailsArgs) {
        // Only mystery-box details are handled; any other details type is ignored. The sheet goes
        // into the child manager, so it belongs to this menu.
        when (args) {
            is PurchaseConsumablesMysteryBoxDetailsArgs -> {
                val manager = childFragmentManager
                val tag = "tag:mystery_box_details_bottom_sheet"
                // Only one details sheet at a time
                if (manager.findFragmentByTag(tag) == null) {
                    PurchaseConsumablesMysteryBoxDetailsDialogFragment().apply {
                        arguments = args.toParcelableDataArgs()
                    }.show(manager, tag)
                }
            }
        }
    }
}
