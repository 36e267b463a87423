/*
 * Holds two compile-time string constants: a test app ID and an app ID.
 */
package com.rensavik.android.features.sdk

object PangleSDKHelper {

    const val testAppId = "<PANGLE_TEST_APP_ID>"
    const val appId = "<PANGLE_APP_ID>"
}
