/*
 * Picks the unlock-grid paywall title and call-to-action string resource ids by Plus status,
 * returned as a (title, action) pair.
 */
package com.rensavik.android.features.premium_plan.membership

import com.rensavik.android.R

fun unlockGridTitleAndCta(isPlus: Boolean): Pair<Int, Int> {
    return if (isPlus) {
        Pair(R.string.paywall_unlock_guys_title_plus, R.string.unlock_grid_plus)
    } else {
        Pair(R.string.paywall_unlock_guys_title, R.string.unlock_grid)
    }
}
