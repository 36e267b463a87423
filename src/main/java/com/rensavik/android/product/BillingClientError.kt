/*
 * Wraps any Throwable as a billing error, reusing its message and keeping it as the cause.
 */
package com.rensavik.android.product

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class BillingClientError(val throwable: Throwable) : Throwable(throwable.message, throwable)
