/*
 * Lets a fragment react to back presses and return a Boolean result.
 */
package com.rensavik.android.core

interface BackButtonAwareFragment {

    fun onBackPressed(): Boolean
}
