package com.rensavik.android.features.injectable_paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.Paywall
import com.rensavik.android.analytics.being
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.BaseComposeFragment
import com.rensavik.android.discover.guys.commons.DialogHelperBuilder
import com.rensavik.android.features.v8.utils.compose
import com.rensavik.android.product.premium.PurchasePremiumContract
import com.rensavik.android.product.premium.PurchasePremiumPresenter

class InjectablePaywallFragment : BaseComposeFragment() {

    private val viewModel: InjectablePaywallViewModel by viewModels()

    private val viewInterface =
        object : PurchasePremiumContract.PurchasePremiumView {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null without an activity; later presenter calls use ?. and are then skipped.
        viewModel.purchasePremiumPresenter = activity?.let { activity ->
            PurchasePremiumPresenter(
                view = viewInterface,
                router = SimpleDi.router(activity),
                upgradeReferrer = viewModel.referrer,
                activity = activity
            )
        }

        // Runs on each onCreate, so a recreated fragment logs the paywall as opened again.
        Analytics.log(EventIn.Premium.Opened(Paywall being "profile_swipe"))

        viewModel.purchasePremiumPresenter?.apply {
            onCreate(savedInstanceState)
            onStart()
        }

        // Missing arguments or a missing key both give false.
        viewModel.isFromDebugScreen = arguments?.getBoolean("isFromDebugScreen", false) ?: false

        // The fragment itself is the owner; every emitted state with the error flag opens another
        // dialog.
        viewModel.state.observe(this@InjectablePaywallFragment) { state ->
            if (state.errorGettingProducts) {
                showGetProductsError(state.errorGettingProductsTitle, state.errorGettingProductsMessage)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            compose {
                InjectablePaywallScreenMoneyNoPrice()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requests products each time the view is created, such as on return from the back stack.
        viewModel.getPremiumProducts()
    }

    /**
     * Cancel leaves through back navigation and retry fetches again; if build() returns null, no
     * dialog appears.
     */
    private fun showGetProductsError(title: String?, message: String?) {
        DialogHelperBuilder(activity)
            .negative(R.string.cancel) {
                activity?.onBackPressed()
            }
            .positive(R.string.global_retry) {
                viewModel.getPremiumProducts()
            }
            .build()
            ?.setTitle(title)
            ?.setMessage(message)
            ?.show()
    }

    companion object
}
