/*
 * Holds the app name, a string resource id for the currency, and a debug flag.
 */
package com.selvetor.verification.appinfo

import androidx.annotation.StringRes

data class VerificationAppInfo(
    val appName: String,
    @StringRes val currencyName: Int,
    val isDebugging: Boolean = false,
)
