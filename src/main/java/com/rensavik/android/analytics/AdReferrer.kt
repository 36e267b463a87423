/*
 * Referrer that carries an ad unit and a house-ad flag; construction calls mapReferrerName.
 */
package com.rensavik.android.analytics

class AdReferrer(referrer: String, val adUnit: String, val isHouseAd: Boolean = false) : Referrer(referrer) {
    init {
        mapReferrerName()
    }
}
