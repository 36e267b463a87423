/*
 * Presents a bottom sheet offering a power boost next to a regular grid boost, drawn with Compose
 * around PowerBoostChoiceViewModel. onCreate applies the sheet style and starts observing the view
 * model's viewState. If the skip condition holds, onCreate instead routes to the regular boost
 * purchase and dismisses. Otherwise onCreateView hosts PowerBoostChoiceComposable in a
 * ComposeView. onViewCreated then asks the view model for the cheapest regular and power boost
 * products, each into its own price state.
 */
package com.rensavik.android.features.boost.power_boost.choice

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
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
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.v8.utils.compose
import com.rensavik.android.models.net.product.currency.hasBoosts
import com.rensavik.commons.base.fragment.ABottomSheetDialogFragment
import com.rensavik.commons.feature.purchases.Paywall
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType

class PowerBoostChoiceFragment : ABottomSheetDialogFragment() {
    val viewModel: PowerBoostChoiceViewModel by viewModels()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

        // The observer is tied to the fragment's own lifecycle rather than the view lifecycle, so
        // it is registered before any view exists.
        viewModel.viewState.observe(this@PowerBoostChoiceFragment) {
            handlePurchaseState(it)
        }

        // Go straight to the regular boost purchase if already boosted or power boost isn't offered
        if (
            (SimpleDi.entitlementKernel?.getEntitlement(EntitlementType.GridBoost)).hasBoosts ||
            (
                    !SimpleDi.isPowerGridBoostFeatureEnabled() ||
                            SimpleDi.paywallEntitlementConfig["grid_boost_choice_power"].isNullOrEmpty()
                    )
        ) {
            // The paywall comes from the "paywall" argument and is null when there are no
            // arguments or no such entry. On API 33 and later the typed getter is used; older
            // versions use the deprecated untyped getter with a safe cast, which also yields null
            // for a different Parcelable type.
            val paywall = arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("paywall", Paywall::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>("paywall") as? Paywall
                }
            }
            // When the paywall is null, a null name is passed along with the fixed regular-boost
            // entitlement key.
            SimpleDi.router?.purchaseEntitlement("grid_boost_choice_regular", paywall?.name)
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in code with the same bottom sheet style used in onCreate, so no
        // layout file is inflated.
        return ComposeView(ContextThemeWrapper(requireContext(), R.style.AppBottomSheetDialogTheme)).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it does
            // not outlive the fragment's view.
            compose(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            ) {
                HornetTheme(darkTheme = false) {
                    Surface(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(top = 16.dp)
                    ) {
                        // The composable receives the same view model that onViewCreated fills
                        // with prices.
                        PowerBoostChoiceComposable(model = viewModel)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        debug("onResume", this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup passes its own price state together with its own id list, so regular and
        // power boost prices are kept apart.
        val boostIds = viewModel.boostProductIds
        viewModel.getCheapestProduct(
            viewModel.boostProfilePriceState,
            boostIds
        )

        val powerboostIds = viewModel.powerBoostProductIds
        viewModel.getCheapestProduct(
            viewModel.powerBoostPriceState,
            powerboostIds
        )
    }

    /**
     * A choice opens its own purchase sheet, so this one closes; a product that the store can't
     * find is reported.
     */
    private fun handlePurchaseState(state: PowerBoostChoiceViewModel.ViewState) {
        when (state) {
            PowerBoostChoiceViewModel.ViewState.OnBoostProfileClicked,
            PowerBoostChoiceViewModel.ViewState.OnPowerBoostClicked -> dismiss()
            is PowerBoostChoiceViewModel.ViewState.BillingClientErrorProductNotFound -> SimpleDi.showError(state.error)
            PowerBoostChoiceViewModel.ViewState.Default -> {}
        }
    }
}
