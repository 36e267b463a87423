/*
 * Default logger for InterstitialAdController; all three methods have empty bodies, so every event
 * and message is dropped.
 */
package com.rensavik.android.ads.interstitial

object InterstitialEventLogger : InterstitialEventLoggerInterface {

    override fun decrease(trigger: InterstitialAdController.Trigger, view: AdConfigView) {
    }

    override fun open(trigger: InterstitialAdController.Trigger, view: AdConfigView) {
    }

    override fun log(message: String) {
    }
}
