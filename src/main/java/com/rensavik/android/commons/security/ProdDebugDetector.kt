/*
 * Debug check whose isDebug always returns false.
 */
package com.rensavik.android.commons.security

object ProdDebugDetector {

    fun isDebug(): Boolean {
        return false
    }
}
