/*
 * Holds an ordered list of drawable resource IDs for membership badge icons.
 */
package com.rensavik.android.features.membership

import com.rensavik.android.R

object MembershipHelper {
    @JvmField
    val badges: List<Int> = listOf(
        R.drawable.ic_member_plus,
        R.drawable.ic_member_premium,
        R.drawable.ic_member_max)
}
