/*
 * Maps each membership tier to the string key it carries.
 */
package com.rensavik.android.features.membership

enum class MembershipBadges(val value: String) {
    PLUS("membership_plus"),
    PREMIUM("membership_premium"),
    MAX("membership_max");

    companion object
}
