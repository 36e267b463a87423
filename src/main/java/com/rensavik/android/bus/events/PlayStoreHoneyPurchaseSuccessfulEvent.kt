package com.rensavik.android.bus.events

import android.content.Intent

/**
 * Carries the intent of a successful in-app honey purchase.
 */
class PlayStoreHoneyPurchaseSuccessfulEvent(val purchaseIntent: Intent) : PlayStoreEvent
