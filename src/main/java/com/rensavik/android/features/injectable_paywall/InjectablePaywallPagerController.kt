/*
 * Decides which pager pages get an injected paywall. A page qualifies when the frequency is
 * positive and page % frequency equals the offset, and both values are re-read on every call. The
 * map keeps, for each offset, the page that holds the live injected item. isInjectActive therefore
 * stays false after onInjectItemCreated fills that slot, until onInjectedItemDestroyed frees it.
 */
package com.rensavik.android.features.injectable_paywall

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.isBuildProd
import com.rensavik.android.core.config.AtomicConfig

internal class InjectablePaywallPagerController : IInjectablePaywallPagerController {
    private val injectablePaywallFrequencyMap = hashMapOf<Int, Int>()

    override fun isInjectActive(page: Int): Boolean {
        val (freq, offset) = getInjectablePaywallData()
        // For example, frequency 5 and offset 2 match pages 2, 7 and 12. After page 7 is created,
        // page 12 is refused until page 7 is destroyed.
        return freq > 0 && page % freq == offset && injectablePaywallFrequencyMap[offset] == null
    }

    override fun onInjectItemCreated(page: Int) {
        val (freq, offset) = getInjectablePaywallData()
        if (freq > 0 && page % freq == offset) {
            injectablePaywallFrequencyMap[offset] = page
        }
    }

    override fun onInjectedItemDestroyed(page: Int): Int? {
        val (freq, offset) = getInjectablePaywallData()
        if (freq > 0 && page % freq == offset) {
            injectablePaywallFrequencyMap.remove(offset)
            return offset
        }
        return null
    }

    companion object {
        private fun getInjectablePaywallData(): Pair<Int, Int> {
            val debugStore = SimpleDi.debugStore
            var injectablePaywallFrequency = 0
            var injectablePaywallOffset = 0

            // default
            val defaultValues = AtomicConfig.getInjectablePaywall()?.frequencyAnOffset?.let {
                Pair(it.frequency ?: 0, it.offset ?: 0)
            } ?: Pair(0, 0)

            // debug
            debugStore?.let {
                injectablePaywallFrequency = it.sharedPref.getInt("injectablePaywallFrequency", 0)
            }
            // Debug values win only outside production and only with a positive debug frequency.
            // When config is missing, the values fall back to (0, 0), which turns injection off.
            if (!isBuildProd() && injectablePaywallFrequency > 0) {
                debugStore?.let {
                    injectablePaywallOffset = it.sharedPref.getInt("injectablePaywallOffset", 0)
                }
                return Pair(injectablePaywallFrequency, injectablePaywallOffset)
            }

            return defaultValues
        }
    }
}
