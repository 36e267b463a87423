/*
 * Process-wide holder for the latest envelope string, overwritten by SelmeMexEnvelopeCallback.
 */
package com.rensavik.android.features.selmemex

object SelmeMexController {

    var envelope: String? = null
        set(value) {
            field = value
        }
}
