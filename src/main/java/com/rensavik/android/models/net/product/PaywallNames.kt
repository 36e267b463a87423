package com.rensavik.android.models.net.product

import com.rensavik.commons.feature.discover.MemberListId

/** The honey paywall that unlocks a member list: new guys and viewed-me have their own. */
fun MemberListId.getPaywallName(): String = when (this) {
    is MemberListId.NewGuys -> HoneyPaywall.NEW_GUYS
    is MemberListId.WhoCheckedYouOut -> HoneyPaywall.WHO_CHECKED_YOU_OUT
    else -> HoneyPaywall.UNLOCK_GRID
}

/** A purchase that the store has not completed yet (state 4 in the store's purchase data). */
fun PlaystoreTransactionData.isPending(): Boolean = purchaseState == 4
