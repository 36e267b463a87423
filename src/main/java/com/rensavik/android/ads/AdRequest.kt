package com.rensavik.android.ads

import android.content.Context

import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.MoPubProvider
import com.rensavik.android.utils.FirebaseRemoteConfigHelper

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
        get() = FirebaseRemoteConfigHelper.advertisingDisplayConfig?.
            getProvidersForPlacement(tag) ?: arrayOf(MoPubProvider.getProvider())

    var isCompleted: Boolean = false
        protected set

    /**
     * Re-reads remote config on each access, so the list can differ between calls.
     */
    protected val activeProviders: List<AdProvider>
        get() = providers.map { getProvider(it) }

    protected val activeProvider:AdProvider get() {
        return getProvider(if(providers.size-1 > activeProviderIndex) providers[activeProviderIndex] else null)
    }

    fun adLoaded() {
        // Captured before the index reset so requestCompleted gets the provider that delivered.
        val currentProvider = activeProvider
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

    private fun getProvider(provider:String?):AdProvider {
        return AATPresenter.getProvider(provider ?: ALPHA_AD_PROVIDER)
    }

    protected abstract fun onAdAvailable()
    protected abstract fun requestCompleted(provider: AdProvider, succeeded: Boolean)
    abstract val type: AdProvider.PlacementType
    protected abstract fun requestAd(provider: AdProvider)
}
