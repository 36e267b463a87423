/*
 * Shows a purchase bottom sheet drawn in Compose and backed by PremiumUnbundlingSheetViewModel in
 * place of the base class's view model. onCreate copies the source paywall argument into that view
 * model. onCreateView builds the Compose tree. onViewCreated may swap the icon for moment boosts
 * and then asks the view model for the product. The profile-required dialog follows the view
 * model's showProfileRequiredState, which the Compose tree reads and the dialog's cancel action
 * clears.
 */
package com.rensavik.android.features.premium_unbundling.v2

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetFragment
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetProduct
import com.rensavik.android.features.v8.utils.compose
import com.rensavik.commons.ui.DialogComposable
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType

class PremiumUnbundlingSheetFragment : PurchaseSheetFragment() {

    companion object {}

    /**
     * Scoped to this fragment by viewModels(); the viewModel override below returns it, so this
     * class and the base class share one instance.
     */
    private val premiumViewModel: PremiumUnbundlingSheetViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // If the arguments bundle or the key is missing, sourcePaywall is null.
        viewModel.sourcePaywall = arguments?.getString("sourcePaywall")

        debug("event>s=${viewModel.sourcePaywall}", this)
    }

    /**
     * The dialog theme is applied again through a ContextThemeWrapper so the Compose content uses
     * it, and the composition is disposed when the view tree's lifecycle is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(ContextThemeWrapper(requireContext(), R.style.AppBottomSheetDialogTheme)).also { it.compose(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) {
        HornetTheme(false) {
            Surface(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 16.dp), color = LocalPalette.current.background01
            ) {
                PremiumUnbundlingSheetComposable()

                // The dialog shows or hides whenever the view model changes this state.
                val show = viewModel.showProfileRequiredState.value
                val title = stringResource(id = R.string.boost_avatar_error_title)
                val message = stringResource(id = R.string.boost_avatar_error_message)

                // Only a negative button is passed, and it hides the dialog by resetting the view
                // model flag.
                DialogComposable(
                    message = message,
                    visible = show,
                    title = title,
                    negative = stringResource(id = R.string.cancel) to { viewModel.showProfileRequiredState.value = false },
                )
            }
        }
    } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel
        // A moment boost product shows the flat bolt icon while boosts are still available
        if (vm.getPurchaseSheetProduct()?.type == PurchaseSheetProduct.ProductType.BOOST_MOMENT) {
            // A missing kernel, entitlement or boost count counts as 0, so the default icon stays.
            val momentBoosts = SimpleDi.getEntitlementKernel()?.getEntitlement(EntitlementType.MomentBoost)?.boosts ?: 0
            if (momentBoosts > 0) {
                vm.icon.value = R.drawable.ic_purchase_bolt_flat
            }
        }

        // Runs for every product type, after any icon change above.
        viewModel.getProduct()
    }

    override val viewModel: PremiumUnbundlingSheetViewModel
        get() = premiumViewModel
}
