/*
 * Entitlement checks compare metadata.state with IdentityVerificationState strings, and a null
 * metadata makes each check false. The unfinished-purchase check also requires isNotExpired.
 */
@file:JvmName("IdentityVerificationStateKt")

package com.rensavik.android.features.v8.api

import com.rensavik.android.models.net.product.currency.isNotExpired
import com.rensavik.android.models.net.product.currency.Entitlement

fun Entitlement.isPurchasedVerificationNotFinished() = metadata?.state ==
        IdentityVerificationState.UNVERIFIED.state
        && isNotExpired()

fun Entitlement.isVerificationVerified() =
    metadata?.state == IdentityVerificationState.VERIFIED.state

fun Entitlement.isVerificationRemoved() =
    metadata?.state == IdentityVerificationState.REMOVED.state
