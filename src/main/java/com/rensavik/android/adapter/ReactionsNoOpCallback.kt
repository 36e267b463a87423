/*
 * Zero-argument callback that does nothing, for callers needing a placeholder.
 */
package com.rensavik.android.adapter

object ReactionsNoOpCallback: () -> Unit {
    override fun invoke() {}
}
