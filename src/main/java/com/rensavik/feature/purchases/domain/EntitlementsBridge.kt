package com.rensavik.feature.purchases.domain

import com.rensavik.feature.purchases.domain.entitlements.EntitlementError
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import kotlinx.coroutines.flow.Flow

/**
 * Interfaces to purchases.
 */
interface EntitlementsBridge {
    /**
     * Passing entitlement type and verifying if user has available entitlement and types match.
     * When there are no provided entitlements can lead to either purchase screen
     * or shows up the requirements to be met in order to activate (invisible).
     * @param type Entitlement Type to identify the operation currently being attempted
     */
    fun verifyRequirements(type: EntitlementType): EntitlementError.InvisibleOnGrid?


    fun getEntitlementAvailableCount(type: EntitlementType): Int

    /**
     * Allows to query metadata of a given purchasable so appears on purchase screens.
     * @param purchasables List of Purchasable products
     */
    suspend fun getPurchasables(purchasables: List<String>): List<Purchasable>


    /**
     * When user in purchased app can activate features right away.
     */
    /** Starts the Play Store purchase of [productId]; null when purchases are unavailable. */
    fun purchaseEntitlement(productId: String, source: String?): Flow<com.rensavik.commons.feature.purchases.PlayStorePurchaseEvent>?

    fun openPowerBoost()

    /**
     * The result carries no value; only whether it is null can matter to callers.
     */
    fun activateEntitlement(type: EntitlementType): Unit?


    fun entitlementReadMore(entitlement: EntitlementType)

    /**
     * Takes a PurchaseRoute rather than the origin string that purchaseEntitlement uses.
     */
    fun entitlementPurchaseOpened(route: PurchaseRoute)

}
