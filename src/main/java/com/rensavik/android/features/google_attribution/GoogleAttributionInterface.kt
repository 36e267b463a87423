/*
 * Contract for starting attribution; GoogleAttributionHelper implements it with Firebase Dynamic
 * Links.
 */
package com.rensavik.android.features.google_attribution

interface GoogleAttributionInterface {
    fun attribute()
}
