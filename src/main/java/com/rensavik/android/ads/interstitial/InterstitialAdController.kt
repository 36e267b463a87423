/*
 * Decides when interstitial ads appear using per-rule countdowns kept in a companion list shared
 * by all instances. decrease lowers the counters of rules listing a trigger. open shows an ad for
 * the first rule listing its trigger once that counter is at or below zero, then refills it.
 */
package com.rensavik.android.ads.interstitial

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.product.currency.Entitlement

class InterstitialAdController(
    val data: List<AdConfigView>,
    val interstitialAdProvider: InterstitialAdInterface,
    val eventLogger: InterstitialEventLoggerInterface = InterstitialEventLogger
) {

    // The ad configuration is shared between instances and only loaded once
    init {
        if (adViews.isEmpty()) {
            adViews.clear()
            this.data.forEach {
                it.resetCounter()
                adViews.add(it)
            }
        }
    }

    enum class Trigger {
        inbox_open,
        profile_open,
        profile_browse,
        profile_close,
        profile_swipe,
        guy_tap_on_chat,
        chat_open,
        chat_close,
        chat_tap_on_send,
        feed_tap_on_post_moment_or_video,
        feed_tap_on_like,
        feed_tap_on_send_comment
    }

    fun decrease(triggerDecrease: Trigger): Unit? {
        val filtered = adViews.filter { it.triggerDecreaseList.contains(triggerDecrease.name) }
        filtered.forEach {
            if (it.enabled) {
                // Counters stop at -1: with a repeat of 2, decreases give 1, 0, -1, -1. Disabled
                // rules keep their counter but are still logged.
                if (--it.counter < -1) {
                    it.counter = -1
                }
            }
            eventLogger.decrease(triggerDecrease, it)
        }
        return Unit
    }

    fun open(triggerOpen: Trigger) {
        SimpleDi.client()?.apply {
            // An unexpired removeAds entitlement blocks every ad; without a client this check is
            // skipped.
            if (entitlementKernel.getNotExpiredEntitlement(Entitlement.removeAds) != null) {
                return
            }
        }
        // Only the first matching rule counts, even when it is disabled or not yet due.
        adViews.firstOrNull { it.triggerOpenList.contains(triggerOpen.name) }?.also {
            if (it.enabled && it.counter <= 0) {
                if (interstitialAdProvider.showInterstitialAd()) {
                    eventLogger.open(triggerOpen, it)
                    eventLogger.log("Success: [${triggerOpen.name}] ADS DID SHOW")
                    // The counter is refilled only after a successful show, so a failed request
                    // stays due for the next open.
                    it.resetCounter()
                } else {
                    eventLogger.log("Error: [${triggerOpen.name}] ADS REQUEST FAILED")
                }
            }
        }
    }

    companion object {
        val adViews = ArrayList<AdConfigView>()
    }
}
