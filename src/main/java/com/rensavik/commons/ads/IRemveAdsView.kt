/*
 * The fullscreen ad fragment calls this on its host activity when the remove-ads control is
 * tapped.
 */
package com.rensavik.commons.ads

interface IRemveAdsView {
    fun onRemoveAdsClicked()
}
