/*
 * Callbacks for removing ads, ad impressions by unit and provider, and item clicks, which do
 * nothing by default.
 */
package com.rensavik.commons.ads

interface AdInteractionListener<T> {
    fun onRemoveAds()

    fun onAdShown(adUnit: String, provider: String)

    fun onItemClick(item: T?) {
    }
}
