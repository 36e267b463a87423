/*
 * Lets a screen report its name, which may be null.
 */
package com.rensavik.android.ads

interface AdScreen {
    fun getScreenName():String?
}
