/*
 * Holds compile-time build flavour flags, of which only the production flag is true, and the API
 * base URL.
 */
package com.rensavik.android

object Constants {
    const val DEV_FLAVOUR = false
    const val ALPHA_FLAVOUR = false
    const val BETA_FLAVOUR = false
    const val PRODUCTION_FLAVOUR = true
    const val DEV_PLAYSTORE_FLAVOUR = false

    const val BASE_URL = "https://app.example/api/v3/"
}
