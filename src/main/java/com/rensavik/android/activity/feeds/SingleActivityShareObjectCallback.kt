/*
 * A shared singleton no-argument callback that does nothing when invoked.
 */
package com.rensavik.android.activity.feeds

object SingleActivityShareObjectCallback : () -> Unit {
    override fun invoke() {

    }
}
