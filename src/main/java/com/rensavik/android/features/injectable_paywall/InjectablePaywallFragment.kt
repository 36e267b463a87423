/*
 * Shows the premium paywall as Compose content inside a fragment. onCreate wires a purchase
 * presenter into the view model, logs the opened event, reads the debug flag and starts watching
 * state for product-loading errors. onViewCreated then asks for products. The composables read the
 * model through viewModel() and expect it to be the same instance the fragment set up.
 */
package com.rensavik.android.features.injectable_paywall

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.Paywall
import com.rensavik.android.analytics.being
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.bounce
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.core.BaseComposeFragment
import com.rensavik.android.discover.guys.commons.DialogHelperBuilder
import com.rensavik.android.features.v8.utils.compose
import com.rensavik.android.product.premium.PurchasePremiumContract
import com.rensavik.android.product.premium.PurchasePremiumPresenter

/**
 * onCreate fills in view-model fields that the composables read later, so it must run before the
 * content is composed.
 */
class InjectablePaywallFragment : BaseComposeFragment() {

    /**
     * Scoped to this fragment, so the presenter and flags stored on it outlive configuration
     * changes.
     */
    private val viewModel: InjectablePaywallViewModel by viewModels()

    /**
     * Overrides nothing, so the presenter gets the interface's default behaviour for every view
     * callback.
     */
    private val viewInterface =
        object : PurchasePremiumContract.PurchasePremiumView {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the fragment has no activity, the presenter stays null and every later presenter
        // call is skipped through the safe calls.
        viewModel.purchasePremiumPresenter = activity?.let { activity ->
            PurchasePremiumPresenter(
                view = viewInterface,
                router = SimpleDi.router(activity),
                referrer = viewModel.referrer,
                context = activity
            )
        }

        // Runs on every onCreate, so recreating the fragment logs the opened event again.
        Analytics.log(EventIn.Premium.Opened(Paywall being "profile_swipe"))

        // The presenter's onCreate and onStart are both called here, one after the other, during
        // the fragment's onCreate.
        viewModel.purchasePremiumPresenter?.apply {
            onCreate(savedInstanceState)
            onStart()
        }

        // Null arguments or a missing key both give false.
        viewModel.isFromDebugScreen = arguments?.getBoolean("isFromDebugScreen", false) ?: false

        // Shows the error dialog each time an emitted state has errorGettingProducts set, passing
        // through its title and message as they are.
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
        // The view is built entirely in code, and its content is the Compose entry point below.
        return ComposeView(requireContext()).apply {
            compose {
                Compose()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Products are requested once the view exists, so a failed load is reported through the
        // state observer set up in onCreate.
        viewModel.getPremiumProducts()
    }

    /**
     * Cancel presses back to leave the screen, and retry fetches again, which can reopen this
     * dialog if that fetch also fails. If build() returns null, nothing is shown.
     */
    private fun showGetProductsError(title: String?, message: String?) {
        DialogHelperBuilder(activity).apply {
            negative(R.string.cancel) {
                activity?.onBackPressed()
            }
            positive(R.string.global_retry) {
                viewModel.getPremiumProducts()
            }
        }.build()
            ?.setTitle(title)
            ?.setMessage(message)
            ?.show()
    }

    companion object
}

/**
 * Fills the screen with a black surface behind the body.
 */
@Composable
fun Compose(model: InjectablePaywallViewModel = viewModel()) {
    Surface(modifier = Modifier.fillMaxSize(), color = colorResource(R.color.black)) { Body(model) }
}

@Composable
fun Body(model: InjectablePaywallViewModel = viewModel()) {
    // Null when the context is not an Activity, and the debug back arrow then does nothing.
    val context = LocalContext.current as? Activity

    // Scroll comes before padding, so the 8dp and 16dp insets sit inside the scrolling content and
    // move with it.
    Column(
        modifier =
            Modifier.verticalScroll(rememberScrollState()).padding(8.dp, 16.dp, 8.dp, 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // Shown only when the fragment was opened with isFromDebugScreen set to true.
        if (model.isFromDebugScreen) {
            DebugBackArrow(context)
        }
        val widthModifier = Modifier.padding(16.dp, 32.dp, 16.dp, 32.dp)
        Text(
            text = stringResource(R.string.unlock_all_premium_features),
            modifier = widthModifier,
            color = colorResource(R.color.white),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center)

        // The features list is left-aligned inside the centred outer column.
        Column(
            modifier = Modifier.padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start) {
            // The first feature has no top padding, and each later one gets 16dp to space the
            // list.
            val padding = Modifier.padding(top = 16.dp)
            // The title is used only as the icon's content description, and the visible text comes
            // from textRes.
            Feature(title = "Unlimited guys", iconRes = R.drawable.feature_unlimited_guys, textRes = R.string.unlimited_guys)
            Feature(padding, "Remove ads", R.drawable.feature_remove_ads, R.string.remove_ads)
            Feature(
                padding,
                "See who checked you out",
                R.drawable.feature_see_who_checked_you_out,
                R.string.settings_premium_feature_who_checked_you_out)
            Feature(padding, "Unlimited photos", R.drawable.feature_unlimited_photos, R.string.unlimited_photos)
            Feature(padding, "Get more filters", R.drawable.feature_get_more_filters, R.string.get_more_filters)
            Feature(
                padding,
                "Message read receipts",
                R.drawable.feature_message_read_receipts,
                R.string.message_read_receipts)
            Feature(
                padding,
                "Unlimited message deletes",
                R.drawable.feature_unlimited_deletes,
                R.string.unlimited_message_deletes)
        }

        // Reads the product list from the same view model.
        ProductsRow()

        // The button only forwards to goUpgrade on the model.
        SubscribeButton(onClick = { model.goUpgrade() })
        Text(
            text = stringResource(R.string.recurring_billing_cancel_anytime),
            modifier =
                Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp).fillMaxWidth(),
            color = colorResource(R.color.white),
            fontSize = 11.sp,
            textAlign = TextAlign.Center)

        InjectablePaywallLinks()
    }
}

@Composable
fun DebugBackArrow(context: Activity?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        // The empty content description leaves the icon unlabelled. The 24dp icon sits inside 16dp
        // padding, so the clickable area is 56dp square.
        Image(
            painter = painterResource(R.drawable.ic_arrow_back_white_24dp),
            contentDescription = "",
            modifier =
                Modifier.bounceClick { context?.onBackPressed() }.padding(16.dp).size(24.dp))
    }
}

@Composable
fun Feature(
    modifier: Modifier = Modifier,
    title: String,
    iconRes: Int,
    textRes: Int
) {
    // Remembered so the same source survives recomposition. It is shared by bounce and clickable,
    // so presses on the row drive the bounce.
    val interSource = remember { MutableInteractionSource() }
    // The click handler is empty and the indication is null, so a press only triggers the bounce
    // and shows no ripple.
    Row(
        modifier =
            modifier.bounce(interSource).clickable(
                interactionSource = interSource, indication = null, onClick = { }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
            // Size is set before padding, so the image draws in 16dp of width (24 minus the 8dp
            // end padding) and Fit keeps its aspect ratio.
            Image(
                painter = painterResource(iconRes),
                contentDescription = title,
                modifier = Modifier.size(24.dp).padding(end = 8.dp),
                contentScale = ContentScale.Fit,
            )

            Text(
                text = stringResource(textRes),
                color = colorResource(R.color.white),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
            )
        }
}

@Composable
fun SubscribeButton(onClick: () -> Unit) {
    // Wrapped so the caller's lambda is invoked on each click.
    Button(
        onClick = { onClick() },
        modifier =
            Modifier.padding(start = 48.dp, top = 16.dp, end = 48.dp).fillMaxWidth(),
        shape = RoundedCornerShape(24.dp)) {
            Text(
                text = stringResource(R.string.start_trial),
                modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp),
                color = colorResource(R.color.black),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center)
        }
}

/**
 * Lays out the model's products side by side along the bottom edge.
 */
@Composable
internal fun ProductsRow(model: InjectablePaywallViewModel = viewModel()) {
    Row(modifier = Modifier.fillMaxWidth().padding(top = 24.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
        for (product in model.products.value) {
            // Each product has weight 1f, so n products split the row width equally; for example,
            // three products get a third each. An empty list leaves only the 24dp top padding.
            InjectablePaywallProduct(modifier = Modifier.weight(1f).padding(start = 4.dp, end = 4.dp), product = product)
        }
    }
}
