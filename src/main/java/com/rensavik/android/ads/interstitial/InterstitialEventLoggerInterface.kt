/*
 * Declares analytics parameter keys for interstitial events and the logging contract
 * InterstitialAdController reports through.
 */
package com.rensavik.android.ads.interstitial

import com.rensavik.android.analytics.ParameterType

private val emailParameter = ParameterType.StringType("email")
private val messageParameter = ParameterType.StringType("message")
private val triggerParameter = ParameterType.StringType("trigger")
/**
 * Uses the same key string, trigger, as triggerParameter.
 */
private val triggerNameParameter = ParameterType.StringType("trigger")
private val triggerOpenParameter = ParameterType.StringType("trigger-open")
private val triggerDecrementParameter = ParameterType.StringType("trigger-decrement")
private val countdownParameter = ParameterType.StringType("countdown")
private val countdownOriginalParameter = ParameterType.StringType("countdown-original")

/**
 * The controller calls decrease for each rule matching a decrease trigger, open after an ad is
 * shown, and log with success or failure text.
 */
interface InterstitialEventLoggerInterface {
    fun open(
        trigger: InterstitialAdController.Trigger,
        view: AdConfigView
    )
    fun decrease(
        trigger: InterstitialAdController.Trigger,
        view: AdConfigView
    )
    fun log(message: String)
}
