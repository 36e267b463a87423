package com.rensavik.android.features.v8.api

import com.rensavik.android.models.net.product.currency.Entitlement

/**
 * The state strings are compared exactly with metadata.state values.
 */
enum class IdentityVerificationState(val state: String) {
    UNVERIFIED("unverified"),
    PENDING("pending"),
    VERIFIED("verified"),
    REMOVED("removed"),
    ;

    companion object {
        /**
         * A null entitlement or null metadata gives false.
         */
        fun Entitlement?.isPending() = PENDING.state == this?.metadata?.state

        /** The same check in call form, as the verification screens use it. */
        @JvmName("isPendingEntitlement")
        fun isPending(entitlement: Entitlement?) = entitlement.isPending()
    }
}
