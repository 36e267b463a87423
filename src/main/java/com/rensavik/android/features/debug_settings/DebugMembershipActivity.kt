/*
 * Shows leveled membership plans on a debug screen. onCreate registers the view model as a
 * lifecycle observer and asks it for the product named by the "product_id" extra. It then builds a
 * Compose screen that prints the stored premium plan as pretty JSON and lists each membership with
 * its base plan ids and pricing phase prices. The row whose id matches the stored product id is
 * highlighted. onDestroy removes the observer and replaces the cached ProductInteractor.
 */
package com.rensavik.android.features.debug_settings

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.unit.dp
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.toPrettyJson
import com.rensavik.android.features.debug_settings.screens.GroupColumn
import com.rensavik.android.features.premium_plan.membership.LeveledMembershipViewModel
import com.rensavik.android.product.ProductInteractor
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import kotlin.collections.listOf

@SuppressLint("SetTextI18n")
@AndroidEntryPoint
class DebugMembershipActivity : Hilt_DebugMembershipActivity() {

    private val viewModel: LeveledMembershipViewModel by viewModels()
    /**
     * Computed once, on the first row's comparison, and then kept for the activity's life; NONE
     * skips locking, so it must only be read from the composition thread.
     */
    private val prefs by lazy(LazyThreadSafetyMode.NONE) { SimpleDi.client()?.premiumPlan }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)

        // A missing extra becomes an empty string, which is still sent as a one-element list.
        val productId = intent.getStringExtra("product_id").orEmpty()
        viewModel.getProducts(listOf(productId))

        setContent {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFECECEC))
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                GroupColumn(title = "Leveled Plans") {
                    // Unlike prefs, this looks up the client again on each composition; "..."
                    // shows when there is no client or no premium plan.
                    Text(text = SimpleDi.client()?.premiumPlan?.toPrettyJson ?: "...", modifier = Modifier)

                    val plans = viewModel.memberships.value
                    LazyColumn {
                        // A row gets the theme's primary colour only when its id equals the stored
                        // productId; every other row stays transparent.
                        items(items = plans) { plan ->
                            val backgroundColor =
                                if (plan.id == prefs?.productId) {
                                    MaterialTheme.colors.primary
                                } else Transparent

                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(color = backgroundColor)
                                    .padding(8.dp)
                            ) {
                                Text(text = plan.product.productId)
                                // Offer details are null for products without subscription offers,
                                // so those rows show only the product id.
                                plan.product.subscriptionOfferDetails?.forEach { offerDetail ->
                                    Text(text = "- ${offerDetail.basePlanId}")
                                    offerDetail.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                                        Text(text = "  > ${pricingPhase.formattedPrice}")
                                    }
                                }
                            }
                            // Drawn after every row, including the last one.
                            Divider()
                        }
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        // Balances the addObserver call made in onCreate.
        lifecycle.removeObserver(viewModel)
        // Drop the cached interactor so the application gets a fresh one.
        ProductInteractor.instance = null
        // Called right after the field is cleared and before super.onDestroy, with this activity
        // as its argument.
        ProductInteractor.getInstance(this)
        super.onDestroy()
    }

}
