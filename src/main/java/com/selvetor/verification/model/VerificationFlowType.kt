/*
 * Lists the verification flows, each with a flag for whether it can be dismissed and a lowercase
 * string value. from() turns a string back into a constant, or returns null when nothing matches.
 */
package com.selvetor.verification.model

enum class VerificationFlowType(val dismissible: Boolean, val value: String) {
    FOR_PHOTO_BADGE(dismissible = true, value = "photo_badge"),
    ID_VERIFIED(dismissible = true, value = "id_verified"),
    SMS_REPLACEMENT(dismissible = false, value = "sms_replacement"),
    BLOCKED_FOR_ACTION(dismissible = false, value = "forced"),
    BLOCKED_FOR_ACTION_REGISTRATION(dismissible = false, value = "registration"),
    LIVE(dismissible = true, value = "live");

    companion object {
        fun from(s: String): VerificationFlowType? {
            VerificationFlowType.values().forEach {
                // An enum's toString() is its constant name, so from("LIVE") returns LIVE, while
                // from("live") returns null because value is never checked.
                if (s == it.toString()) {
                    return it
                }
            }
            return null
        }
    }
}
