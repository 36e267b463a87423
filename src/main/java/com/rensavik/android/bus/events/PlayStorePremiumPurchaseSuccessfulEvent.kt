package com.rensavik.android.bus.events

import com.rensavik.android.models.net.product.PlaystorePurchase

/**
 * Play Store event that hands the purchase to subscribers as its payload.
 */
class PlayStorePremiumPurchaseSuccessfulEvent(val purchase: PlaystorePurchase) : PlayStoreEvent
