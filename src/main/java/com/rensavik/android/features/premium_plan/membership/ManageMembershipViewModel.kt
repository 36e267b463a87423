/*
 * Holds Compose state for the membership screen. configurePrice fills the price and billing period
 * from the product interactor, and ManageMembershipCallback writes into products and priceState.
 */
package com.rensavik.android.features.premium_plan.membership

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.product.PlaystoreTransaction
import com.rensavik.android.product.ProductInteractor
import kotlinx.coroutines.launch

class ManageMembershipViewModel : ViewModel() {

    /**
     * Resolved once at construction; it is null when SimpleDi has no client, and then
     * configurePrice does nothing.
     */
    val productInteractor: ProductInteractor? = SimpleDi.client()?.productInteractor

    val products = mutableStateOf<List<PlaystoreTransaction>>(listOf())

    val planState = mutableStateOf("")

    val priceState = mutableStateOf("")

    val dateState = mutableStateOf("")

    val billingPeriodState = mutableStateOf(BillingPeriod.None)

    /**
     * Set at construction and not refreshed anywhere in this class.
     */
    val membershipState = mutableStateOf(SimpleDi.client()?.premiumPlan)

    fun configurePrice(productId: String) {
        // Runs in viewModelScope, so it is cancelled once the view model is cleared.
        viewModelScope.launch {
            // A missing interactor or membership leaves every state unchanged.
            val leveledMembership =
                productInteractor?.getLeveledMembership(productId) ?: return@launch

            // Only the first pricing phase supplies the shown price.
            leveledMembership.subscriptionOfferDetails.pricingPhases.pricingPhaseList
                .first()
                .formattedPrice
                .apply {
                    priceState.value = this
                }

            billingPeriodState.value = leveledMembership.billingPeriod
        }
    }
}
