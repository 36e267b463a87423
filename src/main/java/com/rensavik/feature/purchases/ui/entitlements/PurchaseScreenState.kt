package com.rensavik.feature.purchases.ui.entitlements

/**
 * The state of one purchase screen (see PurchaseEntitlementScreenState).
 */
interface PurchaseScreenState
