/*
 * Loads the lowest price of each of two product id groups into Compose states for a boost choice
 * screen, and reports billing problems through viewState. The two id lists are read once, at
 * construction, from two paywall entitlement config entries. A caller then calls
 * getCheapestProduct with a state and its matching list. That call fetches the products inside
 * viewModelScope, through a ProductInteractor bound to the current activity.
 */
package com.rensavik.android.features.boost.power_boost.choice

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.profile.boost.ProfileBoostController
import com.rensavik.android.product.ProductInteractor
import com.rensavik.commons.feature.purchases.HornetProduct
import com.rensavik.feature.purchases.PurchasesUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

class PowerBoostChoiceViewModel @Inject constructor(
) : ViewModel() {

    val profileBoostController = ProfileBoostController()
    /**
     * Both price states stay empty until getCheapestProduct writes a formatted price into them.
     */
    val boostProfilePriceState: MutableState<String> = mutableStateOf("")
    val powerBoostPriceState: MutableState<String> = mutableStateOf("")

    val boostProductIds: List<String> = PurchasesUtils.getPurchasables(SimpleDi.paywallEntitlementConfig["grid_boost_choice_regular"]?.let { Uri.parse(it) })
    val powerBoostProductIds: List<String> = PurchasesUtils.getPurchasables(SimpleDi.paywallEntitlementConfig["grid_boost_choice_power"]?.let { Uri.parse(it) })

    val viewState = MutableLiveData<ViewState>(ViewState.Default)

    /**
     * Each failure path sets BillingClientErrorProductNotFound and leaves the price state
     * untouched: an empty id list, a fetch error or an empty product list.
     */
    fun getCheapestProduct(state: MutableState<String>, productIds: List<String>) {
        if (productIds.isNotEmpty()) {
            viewModelScope.launch {
                runCatching {
                    // With no current activity, the !! throws a NullPointerException, which
                    // runCatching turns into the onFailure branch.
                    HornetApplication.currentActivityReference?.get()?.let { ProductInteractor.getInstance(it) }!!
                        .getEntitlementProducts(productIds)
                }.onSuccess { skuDetails ->
                    // Check if list is nonempty
                    if (skuDetails.isNotEmpty()) {
                        // Keeps the product with the lowest priceValue, and the earlier one on a
                        // tie; for example, prices 5, 3, 3 give the price string of the first 3.
                        state.value = skuDetails.drop(1).fold(
                            skuDetails.first()
                        ) { acc: HornetProduct.SkuDetails, result: HornetProduct.SkuDetails -> if ((acc as HornetProduct.SkuDetails).priceValue > (result as HornetProduct.SkuDetails).priceValue) result else acc }.price
                    } else {
                        viewState.value = ViewState.BillingClientErrorProductNotFound(Error())
                    }
                }.onFailure {
                    viewState.value = ViewState.BillingClientErrorProductNotFound(it)
                }
            }
        } else {
            viewState.value = ViewState.BillingClientErrorProductNotFound(Error())
        }
    }

    sealed class ViewState {
        data object Default : ViewState()
        data object OnBoostProfileClicked : ViewState()
        data class BillingClientErrorProductNotFound(val error: Throwable) : ViewState()
        data object OnPowerBoostClicked : ViewState()
    }
}
