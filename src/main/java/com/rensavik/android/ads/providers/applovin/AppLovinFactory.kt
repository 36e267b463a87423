/*
 * Declares a singleton object that has no members or behavior.
 */
package com.rensavik.android.ads.providers.applovin

object AppLovinFactory
