package com.rensavik.android.features.premium_unbundling.v2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.commons.ui.theme.HornetTheme

@Composable
fun PremiumUnbundlingPurchaseSheetCompletedComposable(
    modifier: Modifier,
    data: PurchaseCompletedData,
    uiState: PremiumUnbundlingSheetViewModel.UiState
) {
        HornetTheme(isNavigationAppearance = false) {
            PurchaseCompletedComposable(
                modifier,
                uiState = uiState,
                purchaseCompletedData = data
            )
    }
}

/**
 * The default model comes from viewModel(), which reuses the instance held by the nearest
 * ViewModelStoreOwner, so products and coins persist across recompositions.
 */
@Composable
fun PremiumUnbundlingSheetComposable(
    modifier: Modifier = Modifier,
    model: PremiumUnbundlingSheetViewModel = viewModel()
) {
    HornetTheme(isNavigationAppearance = false) {

        // Subscription status is read from UserDataRepository on each recomposition rather than
        // from the model. Factory mode is always off here.
        BestComposable(
            modifier = modifier,
            products = model.products,
            isUserSubscribed = UserDataRepository.isCurrentUserSubscribed(),
            coins = model.coins,
            isBuyCoinsButtonEnabled = model.isBuyCoinsButtonEnabled,
            isBestBuyButtonEnabled = model.isBestBuyButtonEnabled,
            isFactoryMode = false,
            isChecking = model.isBestBuyButtonChecking,
            selectedScenario = model.selectedScenario,
            onCloseSheet = model::onCloseSheet,
            onBestButtonClick = model::onBestButtonClick,
            onCoinsButtonClick = model::onCoinsButtonClick
        )
    }
}
