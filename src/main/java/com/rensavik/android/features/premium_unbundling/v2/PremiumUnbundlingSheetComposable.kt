/*
 * Draws the premium unbundling bottom sheet in Compose from the state held by
 * PremiumUnbundlingSheetViewModel. The entry composable first checks the model's
 * purchase-completed state and, when it is set, hands off to the completed variant. Otherwise it
 * resolves the product and shows its icon, title, subtitle, a use or buy button, at most one
 * secondary action and a read-more link. Each click is forwarded to the model or its UI state,
 * which handle the purchase, navigation and dismissal. Both sheets share the same theme, padding
 * and text styles.
 */
package com.rensavik.android.features.premium_unbundling.v2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.features.dynamic_premium.DynamicPremiumConfig
import com.rensavik.android.features.premium_plan.PremiumPlanHelper
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetProduct
import com.rensavik.android.features.premium_unbundling.purchase.getSubTitleString
import com.rensavik.android.features.premium_unbundling.purchase.getTitleString
import com.rensavik.android.features.v8.verification.composables.ButtonForVerifyFlow
import com.rensavik.android.features.v8.verification.composables.ButtonGoMaxSecondaryAction
import com.rensavik.android.features.v8.verification.composables.ButtonLiteForVerifyFlow
import com.rensavik.commons.ui.components.HImage
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette

/**
 * The sheet after a boost was bought: the product's icon (video boosts have their own), the
 * completed texts and a button that dismisses the sheet.
 */
@Composable
fun PremiumUnbundlingPurchaseSheetCompletedComposable(
    modifier: Modifier,
    data: PurchaseCompletedData,
    uiState: PremiumUnbundlingSheetViewModel.UiState
) {
    HornetTheme(false) {
        // The palette is read inside the theme block, so the text colors below follow this theme.
        val palette = LocalPalette.current
        val product = uiState.purchaseSheetProduct
        Column(
            modifier = modifier.fillMaxWidth().padding(16.dp).padding(bottom = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no product in the UI state only the icon is left out; the texts and the button
            // still show.
            if (product != null) {
                HImage(
                    Modifier.size(52.dp),
                    if (product.type == PurchaseSheetProduct.ProductType.BOOST_VIDEO) R.drawable.ic_boost_ready_to_go
                    else product.icon
                )
            }
            // The title, subtitle and button text are resource ids in PurchaseCompletedData,
            // resolved here with stringResource.
            Text(
                stringResource(data.title),
                Modifier.padding(top = 16.dp),
                style = TextStyle(color = palette.text01, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            )
            Text(
                stringResource(data.subTitle),
                Modifier.padding(top = 16.dp),
                style = TextStyle(color = palette.text04, fontSize = 15.sp, textAlign = TextAlign.Center)
            )
            // The click goes to the UI state's dismiss callback, not to the model.
            ButtonForVerifyFlow(
                Modifier.padding(top = 16.dp, bottom = 8.dp).bounceClick { uiState.onDismissClicked() },
                stringResource(data.buttonText)
            )
        }
    }
}

/**
 * The default model comes from viewModel(), which reuses the instance held by the nearest
 * ViewModelStoreOwner. Once a boost was bought the completed sheet shows instead; a product that
 * can't be resolved shows nothing.
 */
@Composable
fun PremiumUnbundlingSheetComposable(
    modifier: Modifier = Modifier,
    model: PremiumUnbundlingSheetViewModel = viewModel()
) {
    val completed = model.purchaseCompletedState.value
    // A non-null completion takes precedence over everything else, and the return skips the
    // purchase layout entirely.
    if (completed != null) {
        // Only this branch collects uiState; collectAsState recomposes the completed sheet when
        // the flow emits again.
        PremiumUnbundlingPurchaseSheetCompletedComposable(modifier, completed, model.uiState.collectAsState().value)
        return
    }
    val product = model.getPurchaseSheetProduct() ?: return
    // The title and subtitle helpers build their strings from a Context plus the model's productId
    // rather than through stringResource.
    val context = LocalContext.current
    HornetTheme(false) {
        val palette = LocalPalette.current
        Column(
            modifier = modifier.fillMaxWidth().padding(16.dp).padding(bottom = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painterResource(product.icon), "", Modifier.size(52.dp))
            Text(
                product.getTitleString(context, model.productId),
                Modifier.padding(top = 16.dp),
                style = TextStyle(color = palette.text01, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            )
            Text(
                product.getSubTitleString(context, model.productId),
                Modifier.padding(top = 16.dp),
                style = TextStyle(color = palette.text04, fontSize = 15.sp, textAlign = TextAlign.Center)
            )
            // Resources already held are used; else the price of the store product is offered.
            val buttonText = if (product.availableResources > 0) {
                // Buzz messages get their own activate label, and every other type uses the boost
                // label. For example, a BUZZ_MESSAGE with availableResources 2 shows the activate
                // text.
                stringResource(
                    if (product.type == PurchaseSheetProduct.ProductType.BUZZ_MESSAGE) R.string.product_buzz_message_action_activate
                    else R.string.use_boost
                )
            } else {
                // A type whose enum name starts with boost, ignoring case, such as BOOST_VIDEO,
                // gets the boost-now text; all others get unlock-for. The price falls back to 0.00
                // when the product state or its price is null.
                stringResource(
                    if (product.type.name.startsWith("boost", true)) R.string.boost_now_for else R.string.unlock_for,
                    model.productState.value?.price ?: "0.00"
                )
            }
            // The primary button always starts the purchase through the model, and the current
            // value of model.icon is passed as the button's icon.
            ButtonForVerifyFlow(
                Modifier.padding(top = 16.dp, bottom = 8.dp).bounceClick { model.onPurchaseClicked() },
                buttonText,
                model.icon.value
            )
            // Premium members below the top plan buying video minutes are offered the top plan;
            // profile boosts offer the power boost when it is configured.
            if (SimpleDi.hasPremium && !PremiumPlanHelper.isPlusOrMaxPlan() &&
                DynamicPremiumConfig.exist("video_minutes_purchase_go_max") &&
                product.type == PurchaseSheetProduct.ProductType.DIRECT_VIDEO_CALL
            ) {
                // The conditions form an else-if chain, so a video-call product that qualifies for
                // the top plan never also shows the power boost button.
                ButtonGoMaxSecondaryAction(
                    Modifier.padding(top = 16.dp, bottom = 8.dp).bounceClick { model.onGoMaxClicked() }
                )
            } else if (model.isBoostProfile() && SimpleDi.isPowerGridBoostFeatureEnabled() &&
                !SimpleDi.getPaywallEntitlementConfig()["grid_boost_choice_power"].isNullOrEmpty()
            ) {
                // This button appears only when the power grid boost feature is on and the
                // entitlement config holds a non-empty grid_boost_choice_power entry.
                ButtonLiteForVerifyFlow(
                    Modifier.padding(top = 16.dp, bottom = 8.dp).bounceClick { model.onPowerBoostClicked() },
                    stringResource(R.string.power_boost),
                    model.icon.value
                )
            }
            // The read-more link shows for every resolved product, below any secondary button.
            Text(
                stringResource(R.string.read_more),
                Modifier.padding(top = 16.dp).bounceClick { model.onLearnMoreClicked() },
                style = TextStyle(color = palette.text04, fontSize = 12.sp)
            )
        }
    }
}
