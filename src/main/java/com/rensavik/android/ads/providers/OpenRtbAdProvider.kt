/*
 * Requires a base URL plus separate production and test endpoint strings.
 */
package com.rensavik.android.ads.providers

interface OpenRtbAdProvider {

    val baseUrl: String
    val prodEndPoint: String
    val testEndPoint: String

}
