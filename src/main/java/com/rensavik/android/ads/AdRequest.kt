package com.rensavik.android.ads

import android.content.Context

import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.MoPubProvider
import com.rensavik.commons.ads.PlacementType

/**
 * Base for one placement's request. On failure it moves to the next configured provider; on
 * success or after every provider has failed it reports once through requestCompleted.
 */
abstract class AdRequest(val tag: String,val context:Context? = null) {

    private val ALPHA_AD_PROVIDER = MoPubProvider.getProvider()
    /**
     * Reset to 0 after success and after all providers fail, so the next cycle starts at the first
     * provider.
     */
    private var activeProviderIndex = 0

    // Providers configured remotely for this placement, falling back to MoPub
    private val providers: Array<String>
        get() = AdControllerImpl.getProvidersForPlacement(tag).takeIf { it.isNotEmpty() }?.toTypedArray()
            ?: arrayOf(MoPubProvider.getProvider())

    var isCompleted: Boolean = false

    /**
     * Epoch milliseconds when the current waterfall started; negative until the first one.
     */
    var requestedAt: Long = -1L

    /**
     * Epoch milliseconds of the last successful load; negative until then.
     */
    var loadedAt: Long = -1L

    /**
     * The provider that delivered the last loaded ad.
     */
    protected var lastLoadedProvider: AdProvider? = null

    /**
     * Re-reads remote config on each access, so the list can differ between calls.
     */
    val activeProviders: List<AdProvider>
        get() = providers.map { getProvider(it) }

    protected val activeProvider:AdProvider get() {
        return getProvider(if(providers.size > activeProviderIndex) providers[activeProviderIndex] else null)
    }

    fun adLoaded() {
        // Captured before the index reset so requestCompleted gets the provider that delivered.
        val currentProvider = activeProvider
        loadedAt = System.currentTimeMillis()
        lastLoadedProvider = currentProvider
        onAdAvailable()
        activeProviderIndex = 0
        requestCompleted(currentProvider, true)
    }

    // Tries the next provider; completes unsuccessfully once all have failed
    fun adFailed() {
        // Captured before the increment, so on exhaustion requestCompleted reports the last
        // provider tried.
        val currentProvider = activeProvider
        activeProviderIndex++
        if(activeProviderIndex < providers.size) {
            requestAd(activeProvider)
        } else {
            activeProviderIndex = 0
            requestCompleted(currentProvider, false)
        }
    }

    /**
     * Starts the waterfall again from the first configured provider.
     */
    fun beginWaterfall() {
        activeProviderIndex = 0
        requestAd(activeProvider)
    }

    /**
     * MoPub placements belong to the AATPresenter generation; every other provider name is
     * resolved by AdControllerImpl.
     */
    private fun getProvider(provider:String?):AdProvider {
        val name = provider ?: ALPHA_AD_PROVIDER
        return if (name == ALPHA_AD_PROVIDER) AATPresenter.getProvider(name) else AdControllerImpl.getProvider(name)
    }

    abstract fun onAdAvailable()
    protected abstract fun requestCompleted(provider: AdProvider, succeeded: Boolean)
    abstract val type: PlacementType
    protected abstract fun requestAd(provider: AdProvider)
}
